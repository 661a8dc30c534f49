package unnamed;

/** A screen that hosts the hint panel (HintViewLayout keeps it as its host); the game screen is one. */
public interface HostCallback {
}
