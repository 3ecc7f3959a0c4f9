/*
 * Response with a raw JSON data object, where getSc_id reads its integer sc_id field.
 */
package prireria.cloud_game.entity;

import com.google.gson.JsonObject;

public class playGameEntityResp {

    public int status;
    public String msg;
    public JsonObject data;

    public int getSc_id() {
        return this.data.get("sc_id").getAsInt();
    }

}
