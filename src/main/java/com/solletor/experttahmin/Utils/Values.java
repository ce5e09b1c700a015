/*
 * Shared constants: listing and sport keys sent as query parameters, and integer action and
 * item-type codes that are compared with server responses.
 */
package com.solletor.experttahmin.Utils;

@SuppressWarnings("unused")
public class Values {
    /**
     * These strings are sent unchanged as the listing and spor query parameters of the list
     * endpoints.
     */
    public static String
            listing_tahminler = "tahminler",
            listing_ucretsiz_kuponlar = "ucretsiz-kuponlar",
            listing_ucretli_kuponlar = "ucretli-kuponlar",
            listing_gecmis = "gecmis",
            tahminler = "tahminler",
            listing_son_kazananlar = "son_kazananlar",
            kuponlar = "kuponlar",

    spor_futbol = "futbol",
            spor_basketbol = "basketbol";

    /**
     * action_kredi_yetersiz is matched against Status_Model.getAction in BuyItem. The type_ codes
     * go out as the type query parameter of url_tahminler.
     */
    public static int
            action_kredi_yetersiz = 0,
            action_user_ban = 1,
            tumu = -1,
            type_normal = 0,
            type_aboneOzel = 1,
            type_ucretsiz = 2,
            type_odullu_reklam = 3,
            type_odullu_and_ucretsiz = -23
            ;
}
