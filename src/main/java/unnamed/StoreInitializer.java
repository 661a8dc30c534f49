/*
 * Runs one of seven actions chosen by the index given at construction, each casting the stored
 * target to the type that action needs; most of them return the unit value.
 */
package unnamed;

import java.io.File;
import java.math.BigInteger;

public final class StoreInitializer extends BaseLambda implements ObjectSupplier {
	public final int caseIndex;
	public final Object target;

	public StoreInitializer(Object target, int index) {
		super(0);
		this.caseIndex = index;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (caseIndex) {
			case 0:
				((StoreCallback) target).owner.config.getClass();
				return UnitResult.VALUE;
			case 1:
				Object lock = StoreRegistry.lock;
				File file2 = (File) target;
				synchronized (lock) {
					// Done under the registry lock so the path leaves the active set without
					// racing other users of that set.
					StoreRegistry.activeFiles.remove(file2.getAbsolutePath());
				}
				return UnitResult.VALUE;
			case 2:
				((StoreInitializer) target).invoke();
				return UnitResult.VALUE;
			case 3:
				((ResourceHandle) target).dispose();
				return UnitResult.VALUE;
			case 4:
				File file3 = (File) ((FileSupplier) target).invoke();
				// Text after the last dot, or empty if the name has none; e.g.
				// settings.preferences_pb gives preferences_pb and is accepted.
				String extension = StringHelpers.substringAfterLast('.', file3.getName(), "");
				if (extension.equals("preferences_pb")) {
					return file3.getAbsoluteFile();
				}
				MessageReporter.report("File extension for file: ", file3,
						" does not match required extension for Preferences file: preferences_pb");
				return null;
			case 5:
				((StoreCallback) target).invoke();
				return UnitResult.VALUE;
			default:
				PackedTriple triple = (PackedTriple) target;
				// Joins three parts as high << 64 | middle << 32 | low; e.g. high 1, middle 0, low
				// 2 gives 2^64 + 2.
				return BigInteger.valueOf(triple.high).shiftLeft(32).or(BigInteger.valueOf(triple.middle))
					.shiftLeft(32).or(BigInteger.valueOf(triple.low));
		}
	}
}
