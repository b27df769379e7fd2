/*
 * Maps each image name to a fixed int constant, and each use of the class is a direct field read.
 * Every value shares the upper half 0x7f10, and the values rise in declaration order with no
 * repeats but with gaps, so only the low 16 bits tell entries apart. Each field is a static final
 * int with a constant initializer, so Java copies its value into every class that reads it at
 * compile time. A changed value therefore reaches callers only when they are recompiled too. The
 * class keeps no state and cannot be instantiated or extended.
 */
package com.velronor.sign;

/**
 * Fields are grouped by name stem, and most stems repeat across a set of suffixes, so code that
 * picks an image by language or device must use these exact fields; a suffix missing from a family
 * has no field here.
 */
public final class R$mipmap {
    /**
     * The all_lock family has ten suffixes, cn, de, en, es, fr, hk, it, ja, ko and ru, and takes
     * the low values 0x0000 through 0x0009 with no gaps.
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
     * After all_lock_ru at 0x7f100009 the next value is 0x7f10001e, so the twenty values 0x0a to
     * 0x1d are not used in this class. follow_speed repeats the same ten suffixes in the same
     * order, so each follow_speed field equals its all_lock twin plus 0x1e; for cn, 0x7f100000 +
     * 0x1e = 0x7f10001e.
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
     * gb_3styles has eleven suffixes: it has no hk and adds hans and pt, so a lookup keyed by hk
     * finds no field in this family.
     */
    public static final int gb_3styles_cn = 0x7f100029;
    public static final int gb_3styles_de = 0x7f10002a;
    public static final int gb_3styles_en = 0x7f10002b;
    public static final int gb_3styles_es = 0x7f10002c;
    public static final int gb_3styles_fr = 0x7f10002d;
    public static final int gb_3styles_hans = 0x7f10002e;
    public static final int gb_3styles_it = 0x7f10002f;
    public static final int gb_3styles_ja = 0x7f100030;
    public static final int gb_3styles_ko = 0x7f100031;
    public static final int gb_3styles_pt = 0x7f100032;
    public static final int gb_3styles_ru = 0x7f100033;
    /**
     * gb_4styles has eleven suffixes at 0x34 through 0x3e, using zhcn and zhhans where other
     * families use cn, and it has no cn or hk field at all.
     */
    public static final int gb_4styles_de = 0x7f100034;
    public static final int gb_4styles_en = 0x7f100035;
    public static final int gb_4styles_es = 0x7f100036;
    public static final int gb_4styles_fr = 0x7f100037;
    public static final int gb_4styles_it = 0x7f100038;
    public static final int gb_4styles_ja = 0x7f100039;
    public static final int gb_4styles_ko = 0x7f10003a;
    public static final int gb_4styles_pt = 0x7f10003b;
    public static final int gb_4styles_ru = 0x7f10003c;
    public static final int gb_4styles_zhcn = 0x7f10003d;
    public static final int gb_4styles_zhhans = 0x7f10003e;
    /**
     * The mode images here use more than one stem, gimbal_*_x3 and gimbal_pan_x3se, then
     * gimbalmode_*_x3se and gimbamode_pantilt_x3se, so a search by a single prefix finds only part
     * of the set.
     */
    public static final int gimbal_allclock_x3 = 0x7f100040;
    public static final int gimbal_pan_x3 = 0x7f100041;
    public static final int gimbal_pan_x3se = 0x7f100042;
    public static final int gimbal_pantilt_x3 = 0x7f100043;
    public static final int gimbal_pov_x3 = 0x7f100044;
    public static final int gimbalmode_alllock_x3se = 0x7f100045;
    public static final int gimbalmode_pov_x3se = 0x7f100046;
    public static final int gimbamode_pantilt_x3se = 0x7f100047;
    /**
     * Each hh_product entry has a _dark twin right after it, so the light and dark forms sit at
     * consecutive values, for example 0x49 and 0x4a.
     */
    public static final int hh_product_x3 = 0x7f100049;
    public static final int hh_product_x3_dark = 0x7f10004a;
    public static final int hh_product_x3se = 0x7f10004b;
    public static final int hh_product_x3se_dark = 0x7f10004c;
    public static final int ic_arrow_right = 0x7f100056;
    public static final int ic_back_left = 0x7f100058;
    /**
     * The ic_battery_m5 levels run from 0 to 4, five images at consecutive values 0x5b to 0x5f, so
     * a level outside that range has no field.
     */
    public static final int ic_battery_m5_0 = 0x7f10005b;
    public static final int ic_battery_m5_1 = 0x7f10005c;
    public static final int ic_battery_m5_2 = 0x7f10005d;
    public static final int ic_battery_m5_3 = 0x7f10005e;
    public static final int ic_battery_m5_4 = 0x7f10005f;
    /**
     * The signal images come in three steps, 01 to 03, in a plain set and a white set; the two
     * status images differ only by the connected or unconnect suffix.
     */
    public static final int ic_ble_single_01 = 0x7f100062;
    public static final int ic_ble_single_02 = 0x7f100063;
    public static final int ic_ble_single_03 = 0x7f100064;
    public static final int ic_ble_status_connected = 0x7f100065;
    public static final int ic_ble_status_unconnect = 0x7f100066;
    public static final int ic_ble_white_single_01 = 0x7f100067;
    public static final int ic_ble_white_single_02 = 0x7f100068;
    public static final int ic_ble_white_single_03 = 0x7f100069;
    public static final int ic_boot_closed = 0x7f10006c;
    public static final int ic_bt_connection_reset_close = 0x7f100073;
    /**
     * The gimbal battery set has six numeric steps, 0, 20, 40, 60, 80 and 100, plus the letter
     * suffixes h, l and m. The values follow the declared order 0, 100, 20, 40, 60, 80, so _100 at
     * 0x7f10007f sits between _0 and _20 and value order does not match percentage order.
     */
    public static final int ic_camera_gimbal_battery_0 = 0x7f10007e;
    public static final int ic_camera_gimbal_battery_100 = 0x7f10007f;
    public static final int ic_camera_gimbal_battery_20 = 0x7f100080;
    public static final int ic_camera_gimbal_battery_40 = 0x7f100081;
    public static final int ic_camera_gimbal_battery_60 = 0x7f100082;
    public static final int ic_camera_gimbal_battery_80 = 0x7f100083;
    public static final int ic_camera_gimbal_battery_h = 0x7f100084;
    public static final int ic_camera_gimbal_battery_l = 0x7f100085;
    public static final int ic_camera_gimbal_battery_m = 0x7f100086;
    /**
     * The phone battery set has the same six numeric steps as the gimbal set but no h, l or m
     * suffix, and again _100 at 0x7f10008a sits between _0 and _20.
     */
    public static final int ic_camera_phone_battery_0 = 0x7f100089;
    public static final int ic_camera_phone_battery_100 = 0x7f10008a;
    public static final int ic_camera_phone_battery_20 = 0x7f10008b;
    public static final int ic_camera_phone_battery_40 = 0x7f10008c;
    public static final int ic_camera_phone_battery_60 = 0x7f10008d;
    public static final int ic_camera_phone_battery_80 = 0x7f10008e;
    public static final int ic_connect_bottom_success = 0x7f10009e;
    /**
     * Device images use two prefixes, ic_device_ and ic_devices_, and ic_devices_unknown has a
     * second form, ic_devices_unknown1.
     */
    public static final int ic_device_connect = 0x7f1000a5;
    public static final int ic_device_m7_transparent = 0x7f1000a6;
    public static final int ic_device_mt2 = 0x7f1000a7;
    public static final int ic_device_v2s_black = 0x7f1000a8;
    public static final int ic_device_v2s_pink = 0x7f1000a9;
    public static final int ic_devices_m5_ch = 0x7f1000ac;
    public static final int ic_devices_m5_en = 0x7f1000ad;
    public static final int ic_devices_m6 = 0x7f1000ae;
    public static final int ic_devices_m7 = 0x7f1000af;
    public static final int ic_devices_mgs = 0x7f1000b0;
    public static final int ic_devices_q = 0x7f1000b1;
    public static final int ic_devices_unknown = 0x7f1000b4;
    public static final int ic_devices_unknown1 = 0x7f1000b5;
    public static final int ic_devices_v2 = 0x7f1000b6;
    public static final int ic_devices_x = 0x7f1000b7;
    public static final int ic_devices_x2 = 0x7f1000b8;
    public static final int ic_devices_xe = 0x7f1000b9;
    /**
     * The gallery icons run with no gaps from 0x7f1000e2 to 0x7f1000e7: four preview actions plus
     * a cut and a selector image.
     */
    public static final int ic_focus_point = 0x7f1000df;
    public static final int ic_gallery_cut = 0x7f1000e2;
    public static final int ic_gallery_preview_arrow_back = 0x7f1000e3;
    public static final int ic_gallery_preview_delete = 0x7f1000e4;
    public static final int ic_gallery_preview_info = 0x7f1000e5;
    public static final int ic_gallery_preview_share = 0x7f1000e6;
    public static final int ic_gallery_selector = 0x7f1000e7;
    public static final int ic_gopro_album_top_logo = 0x7f1000f4;
    /**
     * The four hint icons take consecutive values 0xff to 0x102 and differ only in the last word:
     * camera, file, location or record.
     */
    public static final int ic_hint_camera = 0x7f1000ff;
    public static final int ic_hint_file = 0x7f100100;
    public static final int ic_hint_location = 0x7f100101;
    public static final int ic_hint_record = 0x7f100102;
    /**
     * The logo entries from 0x7f100105 to 0x7f10010a pair a plain name with an _hw variant for
     * both the g and the w forms.
     */
    public static final int ic_velronor_joy = 0x7f100103;
    public static final int ic_velronor_joy_round = 0x7f100104;
    public static final int ic_velronor_logo_g = 0x7f100105;
    public static final int ic_velronor_logo_g_hw = 0x7f100106;
    public static final int ic_velronor_logo_gray = 0x7f100107;
    public static final int ic_velronor_logo_style = 0x7f100108;
    public static final int ic_velronor_logo_w = 0x7f100109;
    public static final int ic_velronor_logo_w_hw = 0x7f10010a;
    /**
     * The value jumps here from 0x7f10010a to 0x7f100122, leaving 23 values unused in this class;
     * the launcher image and its round form are consecutive.
     */
    public static final int ic_launcher = 0x7f100122;
    public static final int ic_launcher_round = 0x7f100123;
    /**
     * Bluetooth reset tutorials appear under several name shapes, such as ic_*_reset_bt_tutorial,
     * ic_mt2_reset_bt_tutotial, img_*_reset_bt_tutorial, and x3_bluetooth_reset and
     * x3se_bluetooth_reset near the end, so each one must be found by its exact name.
     */
    public static final int ic_m5_reset_bt_tutorial = 0x7f100127;
    public static final int ic_m6_reset_bt_tutorial = 0x7f100128;
    public static final int ic_moment_bulr = 0x7f100137;
    public static final int ic_mt2_reset_bt_tutotial = 0x7f10013c;
    public static final int ic_processing = 0x7f100151;
    public static final int ic_right = 0x7f10015e;
    public static final int ic_serverv2_support = 0x7f100161;
    /**
     * The support_2022 icons fill ten consecutive values, 0x179 to 0x182, and the switch off and
     * on images follow directly at 0x183 and 0x184.
     */
    public static final int ic_support_2022_arrow_back = 0x7f100179;
    public static final int ic_support_2022_arrow_more = 0x7f10017a;
    public static final int ic_support_2022_em_wechat = 0x7f10017b;
    public static final int ic_support_2022_email = 0x7f10017c;
    public static final int ic_support_2022_faq = 0x7f10017d;
    public static final int ic_support_2022_hotline = 0x7f10017e;
    public static final int ic_support_2022_online_service = 0x7f10017f;
    public static final int ic_support_2022_product_manual = 0x7f100180;
    public static final int ic_support_2022_search = 0x7f100181;
    public static final int ic_support_2022_wechat = 0x7f100182;
    public static final int ic_switch_off = 0x7f100183;
    public static final int ic_switch_on = 0x7f100184;
    /**
     * The three upgrade icons, plain, fail and success, are consecutive at 0x18a to 0x18c.
     */
    public static final int ic_upgrade = 0x7f10018a;
    public static final int ic_upgrade_fail = 0x7f10018b;
    public static final int ic_upgrade_success = 0x7f10018c;
    public static final int ic_v2_search = 0x7f100191;
    public static final int ic_v3u_reset_bt_tutorial = 0x7f100192;
    public static final int ic_xe_reset_bt_tutorial = 0x7f10019d;
    /**
     * The icon_ prefix is separate from ic_, so icon_back at 0x7f1001bf and ic_back_left at
     * 0x7f100058 are different images.
     */
    public static final int icon_back = 0x7f1001bf;
    public static final int icon_birca_home = 0x7f1001c4;
    public static final int icon_birca_home_logo = 0x7f1001c5;
    public static final int icon_birca_home_q = 0x7f1001c6;
    public static final int icon_birca_me_m5 = 0x7f1001c7;
    public static final int icon_brica_bsmu = 0x7f1001c8;
    public static final int icon_brica_bsmu_logo = 0x7f1001c9;
    public static final int icon_brica_bspu = 0x7f1001ca;
    public static final int icon_brica_bspu_logo = 0x7f1001cb;
    public static final int icon_brica_bsxs = 0x7f1001cc;
    public static final int icon_brica_bsxs_logo = 0x7f1001cd;
    public static final int icon_brica_home_logo = 0x7f1001ce;
    public static final int icon_brica_home_m5 = 0x7f1001cf;
    public static final int icon_brica_isteady_q = 0x7f1001d0;
    public static final int icon_gopro_connection_m6g = 0x7f1001d3;
    public static final int icon_gopro_connection_phone = 0x7f1001d4;
    public static final int icon_gopro_home_bottom_logo = 0x7f1001d5;
    public static final int icon_gopro_home_top_logo = 0x7f1001d6;
    /**
     * The boot orientation set has three images, aidown, aileft and aiup, and no right-facing
     * entry.
     */
    public static final int img_bootorientation_aidown = 0x7f1001f0;
    public static final int img_bootorientation_aileft = 0x7f1001f1;
    public static final int img_bootorientation_aiup = 0x7f1001f2;
    /**
     * Several device images come in colour twins, black and white for v2s, v3 and v3pro, with each
     * pair at consecutive values such as 0x1f9 and 0x1fa.
     */
    public static final int img_devices_m5s = 0x7f1001f3;
    public static final int img_devices_m6 = 0x7f1001f4;
    public static final int img_devices_m7 = 0x7f1001f5;
    public static final int img_devices_mt2 = 0x7f1001f6;
    public static final int img_devices_q = 0x7f1001f7;
    public static final int img_devices_unknown = 0x7f1001f8;
    public static final int img_devices_v2s_black = 0x7f1001f9;
    public static final int img_devices_v2s_white = 0x7f1001fa;
    public static final int img_devices_v3_black = 0x7f1001fb;
    public static final int img_devices_v3_white = 0x7f1001fc;
    public static final int img_devices_v3pro_black = 0x7f1001fd;
    public static final int img_devices_v3pro_white = 0x7f1001fe;
    public static final int img_devices_x3_grey = 0x7f1001ff;
    public static final int img_devices_xe = 0x7f100200;
    public static final int img_double_product_gopro = 0x7f100201;
    public static final int img_gopro_connection_help = 0x7f100202;
    public static final int img_gopro_mine_product = 0x7f100204;
    public static final int img_m7_reset_bt_tutorial = 0x7f100205;
    public static final int img_serial3_reset_bt_tutorial = 0x7f100207;
    public static final int img_single_product_gopro = 0x7f100208;
    public static final int img_single_product_gopro_clip = 0x7f100209;
    /**
     * The mode images for each device use the suffixes lock, pf, pov and ptf, and only the v3 set
     * adds img_v3_front. The value 0x7f10020f, between img_v3_ptf and img_v3u_lock, is not used in
     * this class.
     */
    public static final int img_v3_front = 0x7f10020a;
    public static final int img_v3_lock = 0x7f10020b;
    public static final int img_v3_pf = 0x7f10020c;
    public static final int img_v3_pov = 0x7f10020d;
    public static final int img_v3_ptf = 0x7f10020e;
    public static final int img_v3u_lock = 0x7f100210;
    public static final int img_v3u_pf = 0x7f100211;
    public static final int img_v3u_pov = 0x7f100212;
    public static final int img_v3u_ptf = 0x7f100213;
    public static final int img_x3_lock = 0x7f100214;
    public static final int img_x3_pf = 0x7f100215;
    public static final int img_x3_pov = 0x7f100216;
    public static final int img_x3_ptf = 0x7f100217;
    /**
     * The lock family is keyed by both language and device. The m5 entries cover nine languages
     * and write jp and kr where other families use ja and ko. The m6, mt2 and xe entries have only
     * cn and en, and v2s has only en and zhhans.
     */
    public static final int lock_cn_m5 = 0x7f100219;
    public static final int lock_cn_m6 = 0x7f10021a;
    public static final int lock_cn_mt2 = 0x7f10021b;
    public static final int lock_cn_xe = 0x7f10021c;
    public static final int lock_de_m5 = 0x7f10021d;
    public static final int lock_en_m5 = 0x7f10021e;
    public static final int lock_en_m6 = 0x7f10021f;
    public static final int lock_en_mt2 = 0x7f100220;
    public static final int lock_en_v2s = 0x7f100221;
    public static final int lock_en_xe = 0x7f100222;
    public static final int lock_es_m5 = 0x7f100223;
    public static final int lock_fr_m5 = 0x7f100224;
    public static final int lock_it_m5 = 0x7f100225;
    public static final int lock_jp_m5 = 0x7f100226;
    public static final int lock_kr_m5 = 0x7f100227;
    public static final int lock_ru_m5 = 0x7f100228;
    public static final int lock_zhhans_v2s = 0x7f100229;
    /**
     * The m6g set has four mode images, while the m7 set has eight: lock, pf, pov, prf, ptf, rf,
     * tf and trf.
     */
    public static final int m6g_lock_mode = 0x7f10022a;
    public static final int m6g_pf_mode = 0x7f10022b;
    public static final int m6g_pov_mode = 0x7f10022c;
    public static final int m6g_ptf_mode = 0x7f10022d;
    public static final int m7_lock_mode = 0x7f10022e;
    public static final int m7_pf_mode = 0x7f10022f;
    public static final int m7_pov_mode = 0x7f100230;
    public static final int m7_prf_mode = 0x7f100231;
    public static final int m7_ptf_mode = 0x7f100232;
    public static final int m7_rf_mode = 0x7f100233;
    public static final int m7_tf_mode = 0x7f100234;
    public static final int m7_trf_mode = 0x7f100235;
    /**
     * motor_response has eleven suffixes and writes its hk case as cn_hk, so the plain hk suffix
     * used by all_lock or pan_follow finds no field here.
     */
    public static final int motor_response_cn = 0x7f100237;
    public static final int motor_response_cn_hk = 0x7f100238;
    public static final int motor_response_de = 0x7f100239;
    public static final int motor_response_en = 0x7f10023a;
    public static final int motor_response_es = 0x7f10023b;
    public static final int motor_response_fr = 0x7f10023c;
    public static final int motor_response_it = 0x7f10023d;
    public static final int motor_response_ja = 0x7f10023e;
    public static final int motor_response_ko = 0x7f10023f;
    public static final int motor_response_pt = 0x7f100240;
    public static final int motor_response_ru = 0x7f100241;
    /**
     * pan_follow and tilt_follow use the same ten suffixes as all_lock, and each tilt_follow value
     * is its pan_follow twin plus 0x49; for cn, 0x7f100243 + 0x49 = 0x7f10028c.
     */
    public static final int pan_follow_cn = 0x7f100243;
    public static final int pan_follow_de = 0x7f100244;
    public static final int pan_follow_en = 0x7f100245;
    public static final int pan_follow_es = 0x7f100246;
    public static final int pan_follow_fr = 0x7f100247;
    public static final int pan_follow_hk = 0x7f100248;
    public static final int pan_follow_it = 0x7f100249;
    public static final int pan_follow_ja = 0x7f10024a;
    public static final int pan_follow_ko = 0x7f10024b;
    public static final int pan_follow_ru = 0x7f10024c;
    /**
     * pf matches the lock family exactly, with the same seventeen language and device pairs in the
     * same order, and each pf value is its lock twin plus 0x35; for lock_cn_m5, 0x7f100219 + 0x35
     * = 0x7f10024e.
     */
    public static final int pf_cn_m5 = 0x7f10024e;
    public static final int pf_cn_m6 = 0x7f10024f;
    public static final int pf_cn_mt2 = 0x7f100250;
    public static final int pf_cn_xe = 0x7f100251;
    public static final int pf_de_m5 = 0x7f100252;
    public static final int pf_en_m5 = 0x7f100253;
    public static final int pf_en_m6 = 0x7f100254;
    public static final int pf_en_mt2 = 0x7f100255;
    public static final int pf_en_v2s = 0x7f100256;
    public static final int pf_en_xe = 0x7f100257;
    public static final int pf_es_m5 = 0x7f100258;
    public static final int pf_fr_m5 = 0x7f100259;
    public static final int pf_it_m5 = 0x7f10025a;
    public static final int pf_jp_m5 = 0x7f10025b;
    public static final int pf_kr_m5 = 0x7f10025c;
    public static final int pf_ru_m5 = 0x7f10025d;
    public static final int pf_zhhans_v2s = 0x7f10025e;
    /**
     * pov mixes two schemes whose entries are interleaved rather than kept in separate ranges:
     * language-only fields such as pov_cn, with the ten all_lock suffixes, and the language and
     * device pairs used by lock and pf.
     */
    public static final int pov_cn = 0x7f10025f;
    public static final int pov_cn_m5 = 0x7f100260;
    public static final int pov_cn_m6 = 0x7f100261;
    public static final int pov_cn_mt2 = 0x7f100262;
    public static final int pov_cn_xe = 0x7f100263;
    public static final int pov_de = 0x7f100264;
    public static final int pov_de_m5 = 0x7f100265;
    public static final int pov_en = 0x7f100266;
    public static final int pov_en_m5 = 0x7f100267;
    public static final int pov_en_m6 = 0x7f100268;
    public static final int pov_en_mt2 = 0x7f100269;
    public static final int pov_en_v2s = 0x7f10026a;
    public static final int pov_en_xe = 0x7f10026b;
    public static final int pov_es = 0x7f10026c;
    public static final int pov_es_m5 = 0x7f10026d;
    public static final int pov_fr = 0x7f10026e;
    public static final int pov_fr_m5 = 0x7f10026f;
    public static final int pov_hk = 0x7f100270;
    public static final int pov_it = 0x7f100271;
    public static final int pov_it_m5 = 0x7f100272;
    public static final int pov_ja = 0x7f100273;
    public static final int pov_jp_m5 = 0x7f100274;
    public static final int pov_ko = 0x7f100275;
    public static final int pov_kr_m5 = 0x7f100276;
    public static final int pov_ru = 0x7f100277;
    public static final int pov_ru_m5 = 0x7f100278;
    public static final int pov_zhhans_v2s = 0x7f100279;
    /**
     * ptf has no ptf_cn_m5; that entry is ptf_m5_cn, placed between ptf_kr_m5 and ptf_ru_m5, so
     * building the name as ptf_<language>_<device> fails for that one case.
     */
    public static final int ptf_cn_m6 = 0x7f10027a;
    public static final int ptf_cn_mt2 = 0x7f10027b;
    public static final int ptf_cn_xe = 0x7f10027c;
    public static final int ptf_de_m5 = 0x7f10027d;
    public static final int ptf_en_m5 = 0x7f10027e;
    public static final int ptf_en_m6 = 0x7f10027f;
    public static final int ptf_en_mt2 = 0x7f100280;
    public static final int ptf_en_v2s = 0x7f100281;
    public static final int ptf_en_xe = 0x7f100282;
    public static final int ptf_es_m5 = 0x7f100283;
    public static final int ptf_fr_m5 = 0x7f100284;
    public static final int ptf_it_m5 = 0x7f100285;
    public static final int ptf_jp_m5 = 0x7f100286;
    public static final int ptf_kr_m5 = 0x7f100287;
    public static final int ptf_m5_cn = 0x7f100288;
    public static final int ptf_ru_m5 = 0x7f100289;
    public static final int ptf_zhhans_v2s = 0x7f10028a;
    public static final int tilt_follow_cn = 0x7f10028c;
    public static final int tilt_follow_de = 0x7f10028d;
    public static final int tilt_follow_en = 0x7f10028e;
    public static final int tilt_follow_es = 0x7f10028f;
    public static final int tilt_follow_fr = 0x7f100290;
    public static final int tilt_follow_hk = 0x7f100291;
    public static final int tilt_follow_it = 0x7f100292;
    public static final int tilt_follow_ja = 0x7f100293;
    public static final int tilt_follow_ko = 0x7f100294;
    public static final int tilt_follow_ru = 0x7f100295;
    /**
     * From tilt_follow_ru onward the values run without gaps up to 0x7f10029d, the highest value
     * in this class.
     */
    public static final int v3u_landscape_ai_down = 0x7f100296;
    public static final int v3u_landscape_ai_up = 0x7f100297;
    public static final int v3u_portrait_ai = 0x7f100298;
    public static final int x3_bluetooth_reset = 0x7f100299;
    public static final int x3_setup_light_down = 0x7f10029a;
    public static final int x3_setup_light_left = 0x7f10029b;
    public static final int x3_setup_light_up = 0x7f10029c;
    public static final int x3se_bluetooth_reset = 0x7f10029d;

    /**
     * With the class also final, this private constructor leaves the static fields as the only way
     * to use the class.
     */
    private R$mipmap() {
    }
}
