package com.calnotec.esports.bean.request;

/**
 * JoinGuessRequest
 *
 */
public class JoinGuessRequest {


    /**
     * guessId :竞猜id
     * teamId :战队id
     * rxb :乳小币
     */

    private Integer guessId;

    private Integer teamId;

    /**
     * This is an Integer, so only whole amounts fit, and null means not set.
     */
    private Integer rxb;

    /**
     * guessId, teamId and rxb all start null. Nothing here checks that they are set or positive.
     */
    public JoinGuessRequest() {
        super();
    }

    /**
     * set guessId
     *
     * 竞猜id
     *
     * @param guessId guessId
     */
    public void setGuessId(Integer guessId) {
        this.guessId = guessId;
    }

    /**
     * get guessId
     * 竞猜id
     *
     * @return guessId
     */
    public Integer getGuessId() {
        return guessId;
    }

    /**
     * set teamId
     * 战队id
     *
     * @param teamId teamId
     */
    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    /**
     * get teamId
     * 战队id
     *
     * @return teamId
     */
    public Integer getTeamId() {
        return teamId;
    }

    /**
     * set rxb
     * 乳小币
     *
     * @param rxb rxb
     */
    public void setRxb(Integer rxb) {
        this.rxb = rxb;
    }

    /**
     * get rxb
     * 乳小币
     *
     * @return rxb
     */
    public Integer getRxb() {
        return rxb;
    }
}
