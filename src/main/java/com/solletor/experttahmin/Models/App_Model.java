/*
 * Holds app-wide settings and login state: the abonelikler and krediler id lists, agreement and
 * privacy texts, a zamanAsimi value and the user. InAppBilling uses the id lists to tell
 * subscriptions from credit products and to load their listings.
 */
package com.solletor.experttahmin.Models;

import java.util.ArrayList;

public class App_Model {

    private String kullaniciSozlesmesi;
    private String gizlilikPolitikasi;
    /**
     * InAppBilling loops over and sizes both lists directly, so they must be non-null before
     * billing code runs.
     */
    private ArrayList<String> abonelikler;
    private ArrayList<String> krediler;
    private boolean userLogin;
    private User_Model user;
    private int zamanAsimi;

    public String getGizlilikPolitikasi() {
        return gizlilikPolitikasi;
    }

    public ArrayList<String> getAbonelikler() {
        return abonelikler;
    }

    public ArrayList<String> getKrediler() {
        return krediler;
    }

    public boolean isUserLogin() {
        return userLogin;
    }

    public String getKullaniciSozlesmesi() {
        return kullaniciSozlesmesi;
    }

    public User_Model getUser() {
        return user;
    }

    /**
     * user is the only field with a setter here.
     */
    public void setUser(User_Model user) {
        this.user = user;
    }

    public int getZamanAsimi() {
        return zamanAsimi;
    }

    @Override
    public String toString() {
        return "App_Model{" +
                "kullaniciSozlesmesi='" + kullaniciSozlesmesi + '\'' +
                ", gizlilikPolitikasi='" + gizlilikPolitikasi + '\'' +
                ", abonelikler=" + abonelikler +
                ", krediler=" + krediler +
                ", userLogin=" + userLogin +
                ", user=" + user +
                '}';
    }
}
