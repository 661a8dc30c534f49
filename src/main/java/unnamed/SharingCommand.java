/*
 * Three constants, START, STOP and STOP_AND_RESET_REPLAY_CACHE, with no fields or behavior.
 */
package unnamed;

public enum SharingCommand {
 START,

 STOP,

 STOP_AND_RESET_REPLAY_CACHE;

 SharingCommand() {
 }
}
