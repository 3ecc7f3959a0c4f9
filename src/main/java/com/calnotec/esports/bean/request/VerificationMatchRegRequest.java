/*
 * Pairs a match id with the scanned QR content, so a registration can be checked against that
 * match.
 */
package com.calnotec.esports.bean.request;

public class VerificationMatchRegRequest {
    private Integer matchId;
    private String qrContent;

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }
}
