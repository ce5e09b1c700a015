/*
 * Read-only record of a kupon, exposed through getters only; it implements Serializable, so
 * instances can be put into an Intent or Bundle as extras.
 */
package com.solletor.experttahmin.Models;

import java.io.Serializable;

public class Kupon_Model implements Serializable {

    private int id;
    private int kredi;
    private int stime;
    private String name;
    private String filter;
    private int date;
    private int satis;
    private int guven;
    private int sonuc;
    /**
     * oran is stored as a double, unlike the other numeric fields, which are int.
     */
    private double oran;
    private String maclar;


    public String getFilter() {
        return filter;
    }

    public int getDate() {
        return date;
    }

    public int getSatis() {
        return satis;
    }

    public int getGuven() {
        return guven;
    }

    public double getOran() {
        return oran;
    }

    public String getName() {
        return name;
    }

    public int getSonuc() {
        return sonuc;
    }


    public int getKredi() {
        return kredi;
    }

    public int getStime() {
        return stime;
    }

    public int getId() {
        return id;
    }

    public String getMaclar() {
        return maclar;
    }
}
