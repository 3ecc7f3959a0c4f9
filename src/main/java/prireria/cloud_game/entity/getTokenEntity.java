/*
 * Token response that AppModule parses with Gson: status, message, token and expiry.
 */
package prireria.cloud_game.entity;

public class getTokenEntity {

    public int status;
    public String msg;
    public tokenResp data;

    public class tokenResp {
        public String token;
        public String expire_time;
    }
}
