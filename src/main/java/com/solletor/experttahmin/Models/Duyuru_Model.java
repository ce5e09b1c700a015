/*
 * Holds one announcement's data for display; every field has a getter, and url alone has a setter,
 * so only the link can be replaced once the object is filled.
 */
package com.solletor.experttahmin.Models;

public class Duyuru_Model {

    private int id;
    private String baslik;
    private String aciklama;
    private String image;
    private String url;

    public int getId() {
        return id;
    }

    public String getBaslik() {
        return baslik;
    }

    public String getAciklama() {
        return aciklama;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
