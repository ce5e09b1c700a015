/*
 * Read-only record of one tahmin; each field has only a getter, so instances are filled by
 * whatever builds them and cannot be changed afterwards through this class.
 */
package com.solletor.experttahmin.Models;

/**
 * Unlike Kupon_Model, it does not implement Serializable, so it cannot be sent as a Serializable
 * Intent extra.
 */
public class Tahmin_Model {

    private int id;
    private int eventId;
    private int kredi;
    private int stime;
    private String spor;
    private String evSahibi;
    private String deplasman;
    private int tahmin;
    private int mbc;
    private String handikap;
    private String lig;
    private String filter;
    private int type;
    private int satis;
    private int guven;
    private int sonuc;
    /**
     * oran is the only double; handikap is held as a String, while tahmin, mbc and type are ints.
     */
    private double oran;

    public int getEventId() {
        return eventId;
    }

    public double getOran() {
        return oran;
    }

    public String getEvSahibi() {
        return evSahibi;
    }

    public int getSonuc() {
        return sonuc;
    }

    public int getStime() {
        return stime;
    }

    public String getLig() {
        return lig;
    }

    public int getType() {
        return type;
    }

    public int getTahmin() {
        return tahmin;
    }

    public int getMbc() {
        return mbc;
    }

    public String getDeplasman() {
        return deplasman;
    }

    public String getFilter() {
        return filter;
    }

    public int getSatis() {
        return satis;
    }

    public int getGuven() {
        return guven;
    }

    public String getSpor() {
        return spor;
    }

    public int getKredi() {
        return kredi;
    }

    public int getId() {
        return id;
    }

    public String getHandikap() {
        return handikap;
    }

}
