/*
 * Parameters holding a key type URL and output prefix type; hasOutputPrefix is true for every
 * prefix type except RAW.
 */
package unnamed;

public final class TypedKeyInfo extends Parameters {
  public final String typeUrl;
  public final PrimitiveKeyData outputPrefixType;

  public TypedKeyInfo(String typeUrl, PrimitiveKeyData outputPrefixType) {
    this.typeUrl = typeUrl;
    this.outputPrefixType = outputPrefixType;
  }

  @Override
  public final boolean hasOutputPrefix() {
    return outputPrefixType != PrimitiveKeyData.RAW;
  }

  @Override
  public final String toString() {
    String outprefixType;
    // Labels follow PrimitiveKeyData's declaration order by ordinal: 1 to 4 are named, while 0 and
    // higher values print UNKNOWN, so reordering the constants changes this output.
    switch (outputPrefixType.ordinal()) {
      case 1:
        outprefixType = "TINK";
        break;
      case 2:
        outprefixType = "LEGACY";
        break;
      case 3:
        outprefixType = "RAW";
        break;
      case 4:
        outprefixType = "CRUNCHY";
        break;
      default:
        outprefixType = "UNKNOWN";
    }

    StringBuilder output = new StringBuilder();
    output.append("(typeUrl=");
    output.append(typeUrl);
    output.append(", outputPrefixType=");
    output.append(outprefixType);
    output.append(")");
    return output.toString();
  }
}
