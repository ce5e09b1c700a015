/*
 * Server reply to a billing request as ActionIAB reads it: status chooses the success path,
 * abonelik replaces the session's subscription flag, kredi is added to its credits, and action is
 * checked for the ban value on failure.
 */
package com.solletor.experttahmin.Models;

public class Status_Model {

    private int action;
    private boolean status;
    private boolean abonelik;
    private int kredi;

    public boolean getAbonelik() {
        return abonelik;
    }

    public int getKredi() {
        return kredi;
    }

    public int getAction() {
        return action;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Status_Model{" +
                "action=" + action +
                ", status=" + status +
                ", abonelik=" + abonelik +
                ", kredi=" + kredi +
                '}';
    }
}
