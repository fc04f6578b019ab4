package es.valnolix.eleaalerts.Models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "site" object of an alert: where the resident lives and how to reach them. A missing field
 * reads as an empty string.
 */
public class SiteModel {

    private String info;
    private String resident;
    private String image;
    private String phone;
    private String call;
    private String address;

    public SiteModel(String json) throws JSONException {
        JSONObject site = new JSONObject(json);
        this.info = site.optString("info");
        this.resident = site.optString("resident");
        this.image = site.optString("image");
        this.phone = site.optString("phone");
        this.call = site.optString("call");
        this.address = site.optString("address");
    }

    public String getInfo() {
        return info;
    }

    public String getResident() {
        return resident;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }

    public String getCall() {
        return call;
    }

    public String getAddress() {
        return address;
    }
}
