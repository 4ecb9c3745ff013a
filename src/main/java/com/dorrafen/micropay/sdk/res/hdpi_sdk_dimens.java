/*
 * Holds sizes as text constants, each a number followed by a unit suffix: mostly "dp", with "sp"
 * on the three text sizes and on one margin. Because they are static final Strings set from
 * literals, Java inlines them into every class that reads them, so a changed value only reaches
 * code that is recompiled. Nothing in this class parses them, so whatever reads them must accept
 * decimal parts such as "15.5dp" as well as whole numbers such as "3dp".
 */
package com.dorrafen.micropay.sdk.res;

public class hdpi_sdk_dimens {
public final static String page_left_right_margin="15.5dp";

/**
 * Title bar height; the back-button sizes below come in a plain pair and a "_new" pair, 25dp
 * square and 35dp square.
 */
public final static String title_h="60.5dp";
public final static String title_back_w="25dp";
public final static String title_back_w_new="35dp";
public final static String title_back_h_new="35dp";
public final static String title_back_h="25dp";
/**
 * Width and height are equal, so the logo box is a 32.5dp square.
 */
public final static String bank_logo_w="32.5dp";
public final static String bank_logo_h="32.5dp";
public final static String logo_marginTop="145dp";

/**
 * Offsets for four circle elements, some given on only one axis: circle2 has only a top margin.
 */
public final static String circle1_marginTop="250dp";
public final static String circle1_marginRight="70dp";
public final static String circle2_marginTop="170dp";
public final static String circle3_marginTop="19dp";
public final static String circle3_marginLeft="19dp";
public final static String circle4_marginTop="125dp";
public final static String circle4_marginLeft="850dp";
/**
 * Text sizes in sp rise from 11.5 to 13.5 to 20.5.
 */
public final static String small_txt_size="11.5sp";
public final static String middium_txt_size="13.5sp";
public final static String large_txt_size="20.5sp";
public final static String input_card_h="67.5dp";
public final static String input_next_h="50.5dp";
public final static String select_card_trip_margin="8.5dp";
public final static String banner_cardtype_margin="24.5sp";
public final static String bankname_cardtype_margin="4dp";
public final static String protocol_trip_margin="10.5dp";
public final static String protocol_right_margin="16.5dp";
public final static String checkbox_right_margin="18.5dp";
public final static String name_trip_margin="14.5dp";
public final static String input_card_support="22.5dp";
public final static String input_card_banner_margin="22.5dp";
public final static String input_support_next="24.5dp";
public final static String trade_banner_h="80.5dp";
public final static String input_next_trips="50.5dp";
public final static String input_next_roundRadius="3dp";
public final static String input_trips_bottom_margin="15.5dp";
public final static String sms_next_top_margin="28.5dp";
public final static String next_support_margin="30.5dp";
public final static String input_sms_W="170.5dp";
public final static String btn_sms_W="150.5dp";
public final static String input_sms_h="58.5dp";
public final static String banner_sms_margin="30.5dp";
public final static String sms_bottom_margin="20.5dp";
public final static String sms_input_padding="8.5dp";
public final static String bank_support_padding="10.5dp";
public final static String next_top_margin="8.5dp";
public final static String right_arrow_w="19.5dp";
public final static String bank_support_item_h="55.5dp";
public final static String pwd_top_bottom_margin="22.5dp";
public final static String editor_left_margin="35.5dp";
public final static String editor_h="44.5dp";
public final static String editor_top_bottom_margin="24.5dp";
public final static String right_arrow_h="19.5dp";
/**
 * certify_idcard_width and certify_idcard_height give a 120 by 75 box, a width-to-height ratio of
 * 1.6.
 */
public final static String certify_attention_padding="12dp";
public final static String certify_idcard_width="120dp";
public final static String certify_idcard_height="75dp";
}
