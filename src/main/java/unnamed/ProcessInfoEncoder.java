/*
 * Encodes a process record as four named fields through the encoder context: process name, pid,
 * importance and the default-process flag, in that order. One shared instance and static field
 * descriptors serve every call.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements ObjectEncoder {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so any other types throw ClassCastException.
        ProcessInfo processInfo = (ProcessInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(processNameKey, processInfo.processName);
        objectEncoderContext.addInt(pidKey, processInfo.pid);
        objectEncoderContext.addInt(importanceKey, processInfo.importance);
        // The boolean goes through addBoolean and the two numbers through addInt, while the name
        // uses the generic add.
        objectEncoderContext.addBoolean(defaultProcessKey, processInfo.isDefaultProcess);
    }
}
