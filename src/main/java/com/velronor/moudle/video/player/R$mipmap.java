/*
 * Declares Android resource IDs for this module's mipmap images, with one static int per image
 * name. The class holds no state and is only a table of constants. Each ID has the form
 * 0xPPTTEEEE. For example, 0x7f100000 splits into package 0x7f, type 0x10 and entry 0x0000.
 * Entries within the type rise with the sorted field names, so the order of the values follows the
 * alphabet, not meaning. Each value only matches the resource table it was built with.
 */
package com.velronor.moudle.video.player;

/**
 * Every member is a static final int compile-time constant, so Java copies the value into each
 * class that reads it. If a value here changes, any class not rebuilt against it keeps using the
 * old ID.
 */
public final class R$mipmap {
  /**
   * The all_lock group takes entries 0x0000 to 0x0009, one per language suffix in sorted order.
   * For example, all_lock_ru is the tenth, at 0x7f100009.
   */
  public static final int all_lock_cn = 0x7f100000;

  public static final int all_lock_de = 0x7f100001;

  public static final int all_lock_en = 0x7f100002;

  public static final int all_lock_es = 0x7f100003;

  public static final int all_lock_fr = 0x7f100004;

  public static final int all_lock_hk = 0x7f100005;

  public static final int all_lock_it = 0x7f100006;

  public static final int all_lock_ja = 0x7f100007;

  public static final int all_lock_ko = 0x7f100008;

  public static final int all_lock_ru = 0x7f100009;

  /**
   * After all_lock_ru at entry 0x0009, the next field is entry 0x001e, so entries 0x000a to 0x001d
   * have no field in this class. IDs from different groups are not contiguous and cannot be
   * reached by adding an offset to another group's ID.
   */
  public static final int follow_speed_cn = 0x7f10001e;

  public static final int follow_speed_de = 0x7f10001f;

  public static final int follow_speed_en = 0x7f100020;

  public static final int follow_speed_es = 0x7f100021;

  public static final int follow_speed_fr = 0x7f100022;

  public static final int follow_speed_hk = 0x7f100023;

  public static final int follow_speed_it = 0x7f100024;

  public static final int follow_speed_ja = 0x7f100025;

  public static final int follow_speed_ko = 0x7f100026;

  public static final int follow_speed_ru = 0x7f100027;

  /**
   * The gb_3styles group has hans and pt suffixes that follow_speed lacks, and it has no hk field.
   * A per-language choice must check which suffixes each group actually declares, because a
   * language with no field here has no ID.
   */
  public static final int gb_3styles_cn = 0x7f100031;

  public static final int gb_3styles_de = 0x7f100032;

  public static final int gb_3styles_en = 0x7f100033;

  public static final int gb_3styles_es = 0x7f100034;

  public static final int gb_3styles_fr = 0x7f100035;

  public static final int gb_3styles_hans = 0x7f100036;

  public static final int gb_3styles_it = 0x7f100037;

  public static final int gb_3styles_ja = 0x7f100038;

  public static final int gb_3styles_ko = 0x7f100039;

  public static final int gb_3styles_pt = 0x7f10003a;

  public static final int gb_3styles_ru = 0x7f10003b;

  /**
   * The gb_4styles group has no plain cn field. Its Chinese variants are zhcn and zhhans, at
   * 0x7f100045 and 0x7f100046, which come after ru only because of the sorted names.
   */
  public static final int gb_4styles_de = 0x7f10003c;

  public static final int gb_4styles_en = 0x7f10003d;

  public static final int gb_4styles_es = 0x7f10003e;

  public static final int gb_4styles_fr = 0x7f10003f;

  public static final int gb_4styles_it = 0x7f100040;

  public static final int gb_4styles_ja = 0x7f100041;

  public static final int gb_4styles_ko = 0x7f100042;

  public static final int gb_4styles_pt = 0x7f100043;

  public static final int gb_4styles_ru = 0x7f100044;

  public static final int gb_4styles_zhcn = 0x7f100045;

  public static final int gb_4styles_zhhans = 0x7f100046;

  /**
   * The x3 and x3se gimbal images use different name stems: gimbal_*_x3, gimbal_pan_x3se,
   * gimbalmode_*_x3se and gimbamode_pantilt_x3se. A lookup must use each name exactly as written.
   */
  public static final int gimbal_allclock_x3 = 0x7f100048;

  public static final int gimbal_pan_x3 = 0x7f100049;

  public static final int gimbal_pan_x3se = 0x7f10004a;

  public static final int gimbal_pantilt_x3 = 0x7f10004b;

  public static final int gimbal_pov_x3 = 0x7f10004c;

  public static final int gimbalmode_alllock_x3se = 0x7f10004d;

  public static final int gimbalmode_pov_x3se = 0x7f10004e;

  /**
   * This field is spelled gimbamode, not gimbalmode. It sorts after both gimbalmode_* fields
   * because 'm' is greater than 'l' at the sixth character, which is why its ID, 0x7f10004f,
   * follows them.
   */
  public static final int gimbamode_pantilt_x3se = 0x7f10004f;

  /**
   * Each hh_product image has a _dark partner at the next entry. For example, x3 is 0x7f100051 and
   * x3_dark is 0x7f100052, so a light or dark choice needs both fields.
   */
  public static final int hh_product_x3 = 0x7f100051;

  public static final int hh_product_x3_dark = 0x7f100052;

  public static final int hh_product_x3se = 0x7f100053;

  public static final int hh_product_x3se_dark = 0x7f100054;

  public static final int ic_arrow_right = 0x7f10005e;

  public static final int ic_back_left = 0x7f100060;

  /**
   * The five m5 battery images are contiguous, from 0x7f100063 for level 0 to 0x7f100067 for level
   * 4. For example, level 3 maps to 0x7f100066, ic_battery_m5_3. Referring to each field by name
   * avoids depending on that spacing.
   */
  public static final int ic_battery_m5_0 = 0x7f100063;

  public static final int ic_battery_m5_1 = 0x7f100064;

  public static final int ic_battery_m5_2 = 0x7f100065;

  public static final int ic_battery_m5_3 = 0x7f100066;

  public static final int ic_battery_m5_4 = 0x7f100067;

  /**
   * The ble signal images come in a plain set of three and a white set of three. The status pair,
   * connected and unconnect, falls between the two sets only because of sorting.
   */
  public static final int ic_ble_single_01 = 0x7f10006a;

  public static final int ic_ble_single_02 = 0x7f10006b;

  public static final int ic_ble_single_03 = 0x7f10006c;

  public static final int ic_ble_status_connected = 0x7f10006d;

  public static final int ic_ble_status_unconnect = 0x7f10006e;

  public static final int ic_ble_white_single_01 = 0x7f10006f;

  public static final int ic_ble_white_single_02 = 0x7f100070;

  public static final int ic_ble_white_single_03 = 0x7f100071;

  public static final int ic_boot_closed = 0x7f100074;

  public static final int ic_bt_connection_reset_close = 0x7f10007b;

  /**
   * Numeric suffixes sort as text, so ic_camera_gimbal_battery_100 (0x87) comes before _20 (0x88).
   * ID order is therefore not charge order. The letter suffixes h, l and m follow the numbers, at
   * 0x8c to 0x8e.
   */
  public static final int ic_camera_gimbal_battery_0 = 0x7f100086;

  public static final int ic_camera_gimbal_battery_100 = 0x7f100087;

  public static final int ic_camera_gimbal_battery_20 = 0x7f100088;

  public static final int ic_camera_gimbal_battery_40 = 0x7f100089;

  public static final int ic_camera_gimbal_battery_60 = 0x7f10008a;

  public static final int ic_camera_gimbal_battery_80 = 0x7f10008b;

  public static final int ic_camera_gimbal_battery_h = 0x7f10008c;

  public static final int ic_camera_gimbal_battery_l = 0x7f10008d;

  public static final int ic_camera_gimbal_battery_m = 0x7f10008e;

  /**
   * The phone battery set has only the six numeric levels and no h, l or m variants. Code that
   * shares a level choice with the gimbal set must not ask this set for those letters.
   */
  public static final int ic_camera_phone_battery_0 = 0x7f100091;

  public static final int ic_camera_phone_battery_100 = 0x7f100092;

  public static final int ic_camera_phone_battery_20 = 0x7f100093;

  public static final int ic_camera_phone_battery_40 = 0x7f100094;

  public static final int ic_camera_phone_battery_60 = 0x7f100095;

  public static final int ic_camera_phone_battery_80 = 0x7f100096;

  public static final int ic_connect_bottom_success = 0x7f1000a6;

  public static final int ic_device_connect = 0x7f1000ad;

  public static final int ic_device_m7_transparent = 0x7f1000ae;

  public static final int ic_device_mt2 = 0x7f1000af;

  public static final int ic_device_v2s_black = 0x7f1000b0;

  public static final int ic_device_v2s_pink = 0x7f1000b1;

  /**
   * The m5 device icon has separate ch and en fields, while the other ic_devices_* entries have
   * one field each. ic_devices_unknown and ic_devices_unknown1 are two distinct IDs, 0x7f1000bc
   * and 0x7f1000bd.
   */
  public static final int ic_devices_m5_ch = 0x7f1000b4;

  public static final int ic_devices_m5_en = 0x7f1000b5;

  public static final int ic_devices_m6 = 0x7f1000b6;

  public static final int ic_devices_m7 = 0x7f1000b7;

  public static final int ic_devices_mgs = 0x7f1000b8;

  public static final int ic_devices_q = 0x7f1000b9;

  public static final int ic_devices_unknown = 0x7f1000bc;

  public static final int ic_devices_unknown1 = 0x7f1000bd;

  public static final int ic_devices_v2 = 0x7f1000be;

  public static final int ic_devices_x = 0x7f1000bf;

  public static final int ic_devices_x2 = 0x7f1000c0;

  public static final int ic_devices_xe = 0x7f1000c1;

  public static final int ic_focus_point = 0x7f1000e7;

  public static final int ic_gallery_cut = 0x7f1000ea;

  public static final int ic_gallery_preview_arrow_back = 0x7f1000eb;

  public static final int ic_gallery_preview_delete = 0x7f1000ec;

  public static final int ic_gallery_preview_info = 0x7f1000ed;

  public static final int ic_gallery_preview_share = 0x7f1000ee;

  public static final int ic_gallery_selector = 0x7f1000ef;

  public static final int ic_gopro_album_top_logo = 0x7f1000fc;

  public static final int ic_hint_camera = 0x7f100107;

  public static final int ic_hint_file = 0x7f100108;

  public static final int ic_hint_location = 0x7f100109;

  public static final int ic_hint_record = 0x7f10010a;

  public static final int ic_velronor_joy = 0x7f10010b;

  public static final int ic_velronor_joy_round = 0x7f10010c;

  public static final int ic_velronor_logo_g = 0x7f10010d;

  public static final int ic_velronor_logo_g_hw = 0x7f10010e;

  public static final int ic_velronor_logo_gray = 0x7f10010f;

  public static final int ic_velronor_logo_style = 0x7f100110;

  public static final int ic_velronor_logo_w = 0x7f100111;

  public static final int ic_velronor_logo_w_hw = 0x7f100112;

  /**
   * The launcher icon and its round form sit at adjacent entries, 0x7f10012a and 0x7f10012b.
   */
  public static final int ic_launcher = 0x7f10012a;

  public static final int ic_launcher_round = 0x7f10012b;

  public static final int ic_m5_reset_bt_tutorial = 0x7f10012f;

  public static final int ic_m6_reset_bt_tutorial = 0x7f100130;

  public static final int ic_moment_bulr = 0x7f10013f;

  public static final int ic_mt2_reset_bt_tutotial = 0x7f100144;

  public static final int ic_processing = 0x7f100159;

  public static final int ic_right = 0x7f100166;

  public static final int ic_serverv2_support = 0x7f100169;

  public static final int ic_support_2022_arrow_back = 0x7f100181;

  public static final int ic_support_2022_arrow_more = 0x7f100182;

  public static final int ic_support_2022_em_wechat = 0x7f100183;

  public static final int ic_support_2022_email = 0x7f100184;

  public static final int ic_support_2022_faq = 0x7f100185;

  public static final int ic_support_2022_hotline = 0x7f100186;

  public static final int ic_support_2022_online_service = 0x7f100187;

  public static final int ic_support_2022_product_manual = 0x7f100188;

  public static final int ic_support_2022_search = 0x7f100189;

  public static final int ic_support_2022_wechat = 0x7f10018a;

  /**
   * The switch pair is adjacent, with off at 0x7f10018b sorting before on at 0x7f10018c. A boolean
   * toggle must name each field rather than rely on that order.
   */
  public static final int ic_switch_off = 0x7f10018b;

  public static final int ic_switch_on = 0x7f10018c;

  /**
   * The three upgrade images are plain, fail and success, in sorted order at 0x192 to 0x194.
   */
  public static final int ic_upgrade = 0x7f100192;

  public static final int ic_upgrade_fail = 0x7f100193;

  public static final int ic_upgrade_success = 0x7f100194;

  public static final int ic_v2_search = 0x7f100199;

  public static final int ic_v3u_reset_bt_tutorial = 0x7f10019a;

  public static final int ic_xe_reset_bt_tutorial = 0x7f1001a5;

  public static final int icon_back = 0x7f1001c7;

  /**
   * Both the icon_birca_* and icon_brica_* spellings exist. All birca fields sort first because
   * 'i' is less than 'r', so icon_birca_me_m5 (0x1cf) comes before icon_brica_bsmu (0x1d0).
   * icon_birca_home_logo and icon_brica_home_logo are separate IDs.
   */
  public static final int icon_birca_home = 0x7f1001cc;

  public static final int icon_birca_home_logo = 0x7f1001cd;

  public static final int icon_birca_home_q = 0x7f1001ce;

  public static final int icon_birca_me_m5 = 0x7f1001cf;

  public static final int icon_brica_bsmu = 0x7f1001d0;

  public static final int icon_brica_bsmu_logo = 0x7f1001d1;

  public static final int icon_brica_bspu = 0x7f1001d2;

  public static final int icon_brica_bspu_logo = 0x7f1001d3;

  public static final int icon_brica_bsxs = 0x7f1001d4;

  public static final int icon_brica_bsxs_logo = 0x7f1001d5;

  public static final int icon_brica_home_logo = 0x7f1001d6;

  public static final int icon_brica_home_m5 = 0x7f1001d7;

  public static final int icon_brica_isteady_q = 0x7f1001d8;

  public static final int icon_gopro_connection_m6g = 0x7f1001db;

  public static final int icon_gopro_connection_phone = 0x7f1001dc;

  public static final int icon_gopro_home_bottom_logo = 0x7f1001dd;

  public static final int icon_gopro_home_top_logo = 0x7f1001de;

  /**
   * The boot orientation images are aidown, aileft and aiup, which is sorted order and not a
   * rotation sequence.
   */
  public static final int img_bootorientation_aidown = 0x7f1001f8;

  public static final int img_bootorientation_aileft = 0x7f1001f9;

  public static final int img_bootorientation_aiup = 0x7f1001fa;

  public static final int img_devices_m5s = 0x7f1001fb;

  public static final int img_devices_m6 = 0x7f1001fc;

  public static final int img_devices_m7 = 0x7f1001fd;

  public static final int img_devices_mt2 = 0x7f1001fe;

  public static final int img_devices_q = 0x7f1001ff;

  public static final int img_devices_unknown = 0x7f100200;

  /**
   * Device images for v2s, v3 and v3pro each come as black and white pairs at adjacent entries. x3
   * has only a grey field.
   */
  public static final int img_devices_v2s_black = 0x7f100201;

  public static final int img_devices_v2s_white = 0x7f100202;

  public static final int img_devices_v3_black = 0x7f100203;

  public static final int img_devices_v3_white = 0x7f100204;

  public static final int img_devices_v3pro_black = 0x7f100205;

  public static final int img_devices_v3pro_white = 0x7f100206;

  public static final int img_devices_x3_grey = 0x7f100207;

  public static final int img_devices_xe = 0x7f100208;

  public static final int img_double_product_gopro = 0x7f100209;

  public static final int img_gopro_connection_help = 0x7f10020a;

  public static final int img_gopro_mine_product = 0x7f10020c;

  public static final int img_m7_reset_bt_tutorial = 0x7f10020d;

  public static final int img_serial3_reset_bt_tutorial = 0x7f10020f;

  public static final int img_single_product_gopro = 0x7f100210;

  public static final int img_single_product_gopro_clip = 0x7f100211;

  public static final int img_v3_front = 0x7f100212;

  public static final int img_v3_lock = 0x7f100213;

  public static final int img_v3_pf = 0x7f100214;

  public static final int img_v3_pov = 0x7f100215;

  public static final int img_v3_ptf = 0x7f100216;

  public static final int img_v3u_lock = 0x7f100218;

  public static final int img_v3u_pf = 0x7f100219;

  public static final int img_v3u_pov = 0x7f10021a;

  public static final int img_v3u_ptf = 0x7f10021b;

  public static final int img_x3_lock = 0x7f10021c;

  public static final int img_x3_pf = 0x7f10021d;

  public static final int img_x3_pov = 0x7f10021e;

  public static final int img_x3_ptf = 0x7f10021f;

  /**
   * In the lock_* group, cn and en cover m5, m6, mt2 and xe, en also covers v2s, and the other
   * languages cover only m5. This group writes jp and kr where all_lock uses ja and ko, and its
   * Chinese v2s field is lock_zhhans_v2s.
   */
  public static final int lock_cn_m5 = 0x7f100221;

  public static final int lock_cn_m6 = 0x7f100222;

  public static final int lock_cn_mt2 = 0x7f100223;

  public static final int lock_cn_xe = 0x7f100224;

  public static final int lock_de_m5 = 0x7f100225;

  public static final int lock_en_m5 = 0x7f100226;

  public static final int lock_en_m6 = 0x7f100227;

  public static final int lock_en_mt2 = 0x7f100228;

  public static final int lock_en_v2s = 0x7f100229;

  public static final int lock_en_xe = 0x7f10022a;

  public static final int lock_es_m5 = 0x7f10022b;

  public static final int lock_fr_m5 = 0x7f10022c;

  public static final int lock_it_m5 = 0x7f10022d;

  public static final int lock_jp_m5 = 0x7f10022e;

  public static final int lock_kr_m5 = 0x7f10022f;

  public static final int lock_ru_m5 = 0x7f100230;

  public static final int lock_zhhans_v2s = 0x7f100231;

  /**
   * m6g has four mode images, lock, pf, pov and ptf. m7 below has eight, from 0x7f100236 to
   * 0x7f10023d.
   */
  public static final int m6g_lock_mode = 0x7f100232;

  public static final int m6g_pf_mode = 0x7f100233;

  public static final int m6g_pov_mode = 0x7f100234;

  public static final int m6g_ptf_mode = 0x7f100235;

  public static final int m7_lock_mode = 0x7f100236;

  public static final int m7_pf_mode = 0x7f100237;

  public static final int m7_pov_mode = 0x7f100238;

  public static final int m7_prf_mode = 0x7f100239;

  public static final int m7_ptf_mode = 0x7f10023a;

  public static final int m7_rf_mode = 0x7f10023b;

  public static final int m7_tf_mode = 0x7f10023c;

  public static final int m7_trf_mode = 0x7f10023d;

  /**
   * cn_hk sorts right after cn, at 0x7f100240, and pt appears here but not in the all_lock or
   * follow groups.
   */
  public static final int motor_response_cn = 0x7f10023f;

  public static final int motor_response_cn_hk = 0x7f100240;

  public static final int motor_response_de = 0x7f100241;

  public static final int motor_response_en = 0x7f100242;

  public static final int motor_response_es = 0x7f100243;

  public static final int motor_response_fr = 0x7f100244;

  public static final int motor_response_it = 0x7f100245;

  public static final int motor_response_ja = 0x7f100246;

  public static final int motor_response_ko = 0x7f100247;

  public static final int motor_response_pt = 0x7f100248;

  public static final int motor_response_ru = 0x7f100249;

  public static final int pan_follow_cn = 0x7f10024b;

  public static final int pan_follow_de = 0x7f10024c;

  public static final int pan_follow_en = 0x7f10024d;

  public static final int pan_follow_es = 0x7f10024e;

  public static final int pan_follow_fr = 0x7f10024f;

  public static final int pan_follow_hk = 0x7f100250;

  public static final int pan_follow_it = 0x7f100251;

  public static final int pan_follow_ja = 0x7f100252;

  public static final int pan_follow_ko = 0x7f100253;

  public static final int pan_follow_ru = 0x7f100254;

  public static final int pf_cn_m5 = 0x7f100256;

  public static final int pf_cn_m6 = 0x7f100257;

  public static final int pf_cn_mt2 = 0x7f100258;

  public static final int pf_cn_xe = 0x7f100259;

  public static final int pf_de_m5 = 0x7f10025a;

  public static final int pf_en_m5 = 0x7f10025b;

  public static final int pf_en_m6 = 0x7f10025c;

  public static final int pf_en_mt2 = 0x7f10025d;

  public static final int pf_en_v2s = 0x7f10025e;

  public static final int pf_en_xe = 0x7f10025f;

  public static final int pf_es_m5 = 0x7f100260;

  public static final int pf_fr_m5 = 0x7f100261;

  public static final int pf_it_m5 = 0x7f100262;

  public static final int pf_jp_m5 = 0x7f100263;

  public static final int pf_kr_m5 = 0x7f100264;

  public static final int pf_ru_m5 = 0x7f100265;

  public static final int pf_zhhans_v2s = 0x7f100266;

  /**
   * The pov group mixes language-only names with language_device names, and sorting interleaves
   * them. For example, pov_cn is 0x7f100267 and pov_cn_m5 is 0x7f100268. It also uses ja and ko
   * alongside jp_m5 and kr_m5.
   */
  public static final int pov_cn = 0x7f100267;

  public static final int pov_cn_m5 = 0x7f100268;

  public static final int pov_cn_m6 = 0x7f100269;

  public static final int pov_cn_mt2 = 0x7f10026a;

  public static final int pov_cn_xe = 0x7f10026b;

  public static final int pov_de = 0x7f10026c;

  public static final int pov_de_m5 = 0x7f10026d;

  public static final int pov_en = 0x7f10026e;

  public static final int pov_en_m5 = 0x7f10026f;

  public static final int pov_en_m6 = 0x7f100270;

  public static final int pov_en_mt2 = 0x7f100271;

  public static final int pov_en_v2s = 0x7f100272;

  public static final int pov_en_xe = 0x7f100273;

  public static final int pov_es = 0x7f100274;

  public static final int pov_es_m5 = 0x7f100275;

  public static final int pov_fr = 0x7f100276;

  public static final int pov_fr_m5 = 0x7f100277;

  public static final int pov_hk = 0x7f100278;

  public static final int pov_it = 0x7f100279;

  public static final int pov_it_m5 = 0x7f10027a;

  public static final int pov_ja = 0x7f10027b;

  public static final int pov_jp_m5 = 0x7f10027c;

  public static final int pov_ko = 0x7f10027d;

  public static final int pov_kr_m5 = 0x7f10027e;

  public static final int pov_ru = 0x7f10027f;

  public static final int pov_ru_m5 = 0x7f100280;

  public static final int pov_zhhans_v2s = 0x7f100281;

  /**
   * The ptf group has no ptf_cn_m5. Its Chinese m5 field is ptf_m5_cn at 0x7f100290, which sorting
   * places between ptf_kr_m5 and ptf_ru_m5.
   */
  public static final int ptf_cn_m6 = 0x7f100282;

  public static final int ptf_cn_mt2 = 0x7f100283;

  public static final int ptf_cn_xe = 0x7f100284;

  public static final int ptf_de_m5 = 0x7f100285;

  public static final int ptf_en_m5 = 0x7f100286;

  public static final int ptf_en_m6 = 0x7f100287;

  public static final int ptf_en_mt2 = 0x7f100288;

  public static final int ptf_en_v2s = 0x7f100289;

  public static final int ptf_en_xe = 0x7f10028a;

  public static final int ptf_es_m5 = 0x7f10028b;

  public static final int ptf_fr_m5 = 0x7f10028c;

  public static final int ptf_it_m5 = 0x7f10028d;

  public static final int ptf_jp_m5 = 0x7f10028e;

  public static final int ptf_kr_m5 = 0x7f10028f;

  public static final int ptf_m5_cn = 0x7f100290;

  public static final int ptf_ru_m5 = 0x7f100291;

  public static final int ptf_zhhans_v2s = 0x7f100292;

  public static final int tilt_follow_cn = 0x7f100294;

  public static final int tilt_follow_de = 0x7f100295;

  public static final int tilt_follow_en = 0x7f100296;

  public static final int tilt_follow_es = 0x7f100297;

  public static final int tilt_follow_fr = 0x7f100298;

  public static final int tilt_follow_hk = 0x7f100299;

  public static final int tilt_follow_it = 0x7f10029a;

  public static final int tilt_follow_ja = 0x7f10029b;

  public static final int tilt_follow_ko = 0x7f10029c;

  public static final int tilt_follow_ru = 0x7f10029d;

  /**
   * The v3u AI images cover landscape up and down plus one portrait field, at entries 0x29e to
   * 0x2a0.
   */
  public static final int v3u_landscape_ai_down = 0x7f10029e;

  public static final int v3u_landscape_ai_up = 0x7f10029f;

  public static final int v3u_portrait_ai = 0x7f1002a0;

  /**
   * The x3_* fields all sort before x3se_* because '_' is less than 's'. This places the three
   * x3_setup_light fields between x3_bluetooth_reset and x3se_bluetooth_reset.
   */
  public static final int x3_bluetooth_reset = 0x7f1002a1;

  public static final int x3_setup_light_down = 0x7f1002a2;

  public static final int x3_setup_light_left = 0x7f1002a3;

  public static final int x3_setup_light_up = 0x7f1002a4;

  public static final int x3se_bluetooth_reset = 0x7f1002a5;

  /**
   * The private constructor blocks instances, so the fields can only be read statically.
   */
  private R$mipmap() {
  }
}
