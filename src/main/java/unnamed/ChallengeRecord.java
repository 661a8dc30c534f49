package unnamed;

/**
 * The champion's record of one challenge pattern, as the server reports it (ChallengeActivity).
 */
public final class ChallengeRecord {
    public int costTime;
    public int goldPool;
    public int challengeTimes;
    public String championName;
    public String recordDate;
    public String userId;
}
