/*
 * Holds the signed-in user's record as the app keeps it in memory. id, adSoyad, email, avatarUrl
 * and status are read-only, while kredi, ban and abonelik have setters, which is how the tests
 * lower the credits or switch the subscription on Session.user without asking the backend.
 */
package com.solletor.experttahmin.Models;

public class User_Model {

    private int id;
    private int kredi;
    private int ban;
    private boolean abonelik;
    private String adSoyad;
    private String email;
    private String avatarUrl;
    private boolean status;

    public int getId() {
        return id;
    }

    public int getKredi() {
        return kredi;
    }

    public void setKredi(int kredi) {
        this.kredi = kredi;
    }

    public int getBan() {
        return ban;
    }

    public void setBan(int ban) {
        this.ban = ban;
    }

    public boolean getAbonelik() {
        return abonelik;
    }

    public void setAbonelik(boolean abonelik) {
        this.abonelik = abonelik;
    }

    public String getAdSoyad() {
        return adSoyad;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isStatus() {
        return status;
    }
}
