/*
 * Static holders shared across activities: SplashScreen fills user and app from server replies,
 * and MainActivity reads user.
 */
package com.solletor.experttahmin;

import com.solletor.experttahmin.Models.App_Model;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.Models.User_Model;

import java.util.List;

public class Session {
    public static User_Model user;
    public static App_Model app;
    public static List<Tahmin_Model> SonKazananlar;
}
