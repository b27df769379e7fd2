/*
 * Maps resource names to fixed int identifiers: every member is a public static final int with its
 * own value, and the values rise strictly from the first declaration to the last, 2131755008 to
 * 2131755677, with gaps. The class has no methods and no mutable state, so there is no call order;
 * callers only read constants. As compile-time constants, the values are inlined by javac into
 * each class that names them, so changing one here has no effect on those callers until they are
 * recompiled. Many names form families that share a prefix and differ by a language or model
 * suffix, and ids inside a family are mostly consecutive, but the suffix sets and spellings change
 * from family to family.
 */
package com.velronor.remote;

public final class R$mipmap {
  /**
   * The ten all_lock_ values are consecutive, 2131755008 to 2131755017, so all_lock_ru is
   * all_lock_cn + 9. This suffix set has hk but no pt, so a suffix chosen for this family may not
   * exist in gb_3styles_ or motor_response_.
   */
  public static final int all_lock_cn = 2131755008;
  
  public static final int all_lock_de = 2131755009;
  
  public static final int all_lock_en = 2131755010;
  
  public static final int all_lock_es = 2131755011;
  
  public static final int all_lock_fr = 2131755012;
  
  public static final int all_lock_hk = 2131755013;
  
  public static final int all_lock_it = 2131755014;
  
  public static final int all_lock_ja = 2131755015;
  
  public static final int all_lock_ko = 2131755016;
  
  public static final int all_lock_ru = 2131755017;
  
  /**
   * Values jump from 2131755017 to 2131755038 here, and no constant in this class holds the twenty
   * ids in between. follow_speed_ uses the same ten suffixes in the same order as all_lock_, so
   * both families have the same offset from their cn entry for each suffix, e.g. 2131755047 -
   * 2131755038 = 9 for ru.
   */
  public static final int follow_speed_cn = 2131755038;
  
  public static final int follow_speed_de = 2131755039;
  
  public static final int follow_speed_en = 2131755040;
  
  public static final int follow_speed_es = 2131755041;
  
  public static final int follow_speed_fr = 2131755042;
  
  public static final int follow_speed_hk = 2131755043;
  
  public static final int follow_speed_it = 2131755044;
  
  public static final int follow_speed_ja = 2131755045;
  
  public static final int follow_speed_ko = 2131755046;
  
  public static final int follow_speed_ru = 2131755047;
  
  public static final int fpv_story_music_panel_title_down_arrow = 2131755048;
  
  /**
   * Eleven consecutive values, 2131755049 to 2131755059. Compared with all_lock_, this family has
   * hans in place of hk and adds pt, so offsets match only up to it: gb_3styles_ru is cn + 10
   * (2131755059), while all_lock_ru is cn + 9.
   */
  public static final int gb_3styles_cn = 2131755049;
  
  public static final int gb_3styles_de = 2131755050;
  
  public static final int gb_3styles_en = 2131755051;
  
  public static final int gb_3styles_es = 2131755052;
  
  public static final int gb_3styles_fr = 2131755053;
  
  public static final int gb_3styles_hans = 2131755054;
  
  public static final int gb_3styles_it = 2131755055;
  
  public static final int gb_3styles_ja = 2131755056;
  
  public static final int gb_3styles_ko = 2131755057;
  
  public static final int gb_3styles_pt = 2131755058;
  
  public static final int gb_3styles_ru = 2131755059;
  
  /**
   * Also eleven consecutive values, 2131755060 to 2131755070, but it uses zhcn and zhhans, placed
   * last, where gb_3styles_ has cn and hans. A name built by swapping 3styles for 4styles
   * therefore does not exist for those two suffixes, and the lowest value here is gb_4styles_de,
   * not a cn entry.
   */
  public static final int gb_4styles_de = 2131755060;
  
  public static final int gb_4styles_en = 2131755061;
  
  public static final int gb_4styles_es = 2131755062;
  
  public static final int gb_4styles_fr = 2131755063;
  
  public static final int gb_4styles_it = 2131755064;
  
  public static final int gb_4styles_ja = 2131755065;
  
  public static final int gb_4styles_ko = 2131755066;
  
  public static final int gb_4styles_pt = 2131755067;
  
  public static final int gb_4styles_ru = 2131755068;
  
  public static final int gb_4styles_zhcn = 2131755069;
  
  public static final int gb_4styles_zhhans = 2131755070;
  
  /**
   * 2131755071 has no constant. The eight values 2131755072 to 2131755079 carry prefixes written
   * three ways (gimbal_, gimbalmode_, gimbamode_), so any lookup by name has to use each spelling
   * exactly as declared.
   */
  public static final int gimbal_allclock_x3 = 2131755072;
  
  public static final int gimbal_pan_x3 = 2131755073;
  
  public static final int gimbal_pan_x3se = 2131755074;
  
  public static final int gimbal_pantilt_x3 = 2131755075;
  
  public static final int gimbal_pov_x3 = 2131755076;
  
  public static final int gimbalmode_alllock_x3se = 2131755077;
  
  public static final int gimbalmode_pov_x3se = 2131755078;
  
  public static final int gimbamode_pantilt_x3se = 2131755079;
  
  /**
   * Four consecutive values in the order x3, x3_dark, x3se, x3se_dark, so each _dark entry is its
   * plain entry + 1, e.g. 2131755083 + 1 = 2131755084.
   */
  public static final int hh_product_x3 = 2131755081;
  
  public static final int hh_product_x3_dark = 2131755082;
  
  public static final int hh_product_x3se = 2131755083;
  
  public static final int hh_product_x3se_dark = 2131755084;
  
  public static final int ic_arrow_right = 2131755094;
  
  public static final int ic_back_left = 2131755096;
  
  /**
   * The five ic_battery_m5_ values are consecutive, so ic_battery_m5_0 + n matches level n for n
   * from 0 to 4, e.g. 2131755099 + 3 = 2131755102 = ic_battery_m5_3. An n outside 0 to 4 gives
   * 2131755098 or 2131755104, which no constant here declares.
   */
  public static final int ic_battery_m5_0 = 2131755099;
  
  public static final int ic_battery_m5_1 = 2131755100;
  
  public static final int ic_battery_m5_2 = 2131755101;
  
  public static final int ic_battery_m5_3 = 2131755102;
  
  public static final int ic_battery_m5_4 = 2131755103;
  
  /**
   * The three ic_ble_single_ values (2131755106 to 2131755108) and the three ic_ble_white_single_
   * values (2131755111 to 2131755113) are each consecutive, with the two status entries between
   * them. The white entry for a level is therefore the plain one + 5: 2131755107 + 5 = 2131755112.
   */
  public static final int ic_ble_single_01 = 2131755106;
  
  public static final int ic_ble_single_02 = 2131755107;
  
  public static final int ic_ble_single_03 = 2131755108;
  
  public static final int ic_ble_status_connected = 2131755109;
  
  public static final int ic_ble_status_unconnect = 2131755110;
  
  public static final int ic_ble_white_single_01 = 2131755111;
  
  public static final int ic_ble_white_single_02 = 2131755112;
  
  public static final int ic_ble_white_single_03 = 2131755113;
  
  public static final int ic_boot_closed = 2131755116;
  
  public static final int ic_brica_logo_black = 2131755118;
  
  public static final int ic_bt_connection_reset_close = 2131755123;
  
  /**
   * These nine values follow the order shown, with _100 directly after _0, so the offset from
   * ic_camera_gimbal_battery_0 does not track the percentage: offset 1 is _100 (2131755135) and
   * offset 2 is _20 (2131755136). The _h, _l and _m entries follow at 2131755140 to 2131755142.
   */
  public static final int ic_camera_gimbal_battery_0 = 2131755134;
  
  public static final int ic_camera_gimbal_battery_100 = 2131755135;
  
  public static final int ic_camera_gimbal_battery_20 = 2131755136;
  
  public static final int ic_camera_gimbal_battery_40 = 2131755137;
  
  public static final int ic_camera_gimbal_battery_60 = 2131755138;
  
  public static final int ic_camera_gimbal_battery_80 = 2131755139;
  
  public static final int ic_camera_gimbal_battery_h = 2131755140;
  
  public static final int ic_camera_gimbal_battery_l = 2131755141;
  
  public static final int ic_camera_gimbal_battery_m = 2131755142;
  
  /**
   * Same 0, 100, 20, 40, 60, 80 order as the gimbal set, consecutive from 2131755145 to
   * 2131755150. Offsets 0 to 5 mean the same suffix in both families, while offsets 6 to 8 (_h,
   * _l, _m) exist only in the gimbal set.
   */
  public static final int ic_camera_phone_battery_0 = 2131755145;
  
  public static final int ic_camera_phone_battery_100 = 2131755146;
  
  public static final int ic_camera_phone_battery_20 = 2131755147;
  
  public static final int ic_camera_phone_battery_40 = 2131755148;
  
  public static final int ic_camera_phone_battery_60 = 2131755149;
  
  public static final int ic_camera_phone_battery_80 = 2131755150;
  
  public static final int ic_check_presed = 2131755155;
  
  public static final int ic_connect_bottom_success = 2131755166;
  
  public static final int ic_del_image = 2131755172;
  
  /**
   * Two separate families start with ic_device: ic_device_ at 2131755173 to 2131755177 and
   * ic_devices_ at 2131755180 to 2131755193. Their model suffixes overlap only in part: mt2
   * appears only under ic_device_ and x2 only under ic_devices_.
   */
  public static final int ic_device_connect = 2131755173;
  
  public static final int ic_device_m7_transparent = 2131755174;
  
  public static final int ic_device_mt2 = 2131755175;
  
  public static final int ic_device_v2s_black = 2131755176;
  
  public static final int ic_device_v2s_pink = 2131755177;
  
  public static final int ic_devices_m5_ch = 2131755180;
  
  public static final int ic_devices_m5_en = 2131755181;
  
  public static final int ic_devices_m6 = 2131755182;
  
  public static final int ic_devices_m7 = 2131755183;
  
  public static final int ic_devices_mgs = 2131755184;
  
  public static final int ic_devices_q = 2131755185;
  
  /**
   * ic_devices_unknown and ic_devices_unknown1 are two distinct ids, 2131755188 and 2131755189.
   */
  public static final int ic_devices_unknown = 2131755188;
  
  public static final int ic_devices_unknown1 = 2131755189;
  
  public static final int ic_devices_v2 = 2131755190;
  
  public static final int ic_devices_x = 2131755191;
  
  public static final int ic_devices_x2 = 2131755192;
  
  public static final int ic_devices_xe = 2131755193;
  
  public static final int ic_focus_point = 2131755231;
  
  public static final int ic_gallery_cut = 2131755234;
  
  public static final int ic_gallery_preview_arrow_back = 2131755235;
  
  public static final int ic_gallery_preview_delete = 2131755236;
  
  public static final int ic_gallery_preview_info = 2131755237;
  
  public static final int ic_gallery_preview_share = 2131755238;
  
  public static final int ic_gallery_selector = 2131755239;
  
  public static final int ic_gallery_video_landscape = 2131755240;
  
  /**
   * ic_gallery_video_portrait is ic_gallery_video_landscape + 1, 2131755241 after 2131755240.
   */
  public static final int ic_gallery_video_portrait = 2131755241;
  
  public static final int ic_gopro_album_top_logo = 2131755252;
  
  public static final int ic_hint_camera = 2131755263;
  
  public static final int ic_hint_file = 2131755264;
  
  public static final int ic_hint_location = 2131755265;
  
  public static final int ic_hint_record = 2131755266;
  
  /**
   * These eight names take 2131755267 to 2131755274, right after ic_hint_record and before
   * ic_image_not_data at 2131755287, so ids in this class do not follow the alphabetical order of
   * the names. In each _hw pair, the _hw entry is its plain entry + 1.
   */
  public static final int ic_velronor_joy = 2131755267;
  
  public static final int ic_velronor_joy_round = 2131755268;
  
  public static final int ic_velronor_logo_g = 2131755269;
  
  public static final int ic_velronor_logo_g_hw = 2131755270;
  
  public static final int ic_velronor_logo_gray = 2131755271;
  
  public static final int ic_velronor_logo_style = 2131755272;
  
  public static final int ic_velronor_logo_w = 2131755273;
  
  public static final int ic_velronor_logo_w_hw = 2131755274;
  
  public static final int ic_image_not_data = 2131755287;
  
  public static final int ic_launcher = 2131755298;
  
  public static final int ic_launcher_round = 2131755299;
  
  /**
   * Reset tutorial names are spread across the class rather than grouped: ic_m5_ and ic_m6_ at
   * 2131755303 and 2131755304, ic_mt2_reset_bt_tutotial with that spelling at 2131755324, ic_v3u_
   * at 2131755410, ic_xe_ at 2131755421, and img_m7_ and img_serial3_ forms further down. A name
   * built from a model code has to match each prefix and spelling exactly.
   */
  public static final int ic_m5_reset_bt_tutorial = 2131755303;
  
  public static final int ic_m6_reset_bt_tutorial = 2131755304;
  
  public static final int ic_moment_bulr = 2131755319;
  
  public static final int ic_mt2_reset_bt_tutotial = 2131755324;
  
  public static final int ic_object_rect_select_9 = 2131755333;
  
  public static final int ic_picture = 2131755339;
  
  public static final int ic_processing = 2131755345;
  
  public static final int ic_right = 2131755358;
  
  public static final int ic_serverv2_support = 2131755361;
  
  public static final int ic_shutter_gopro = 2131755369;
  
  /**
   * Ten consecutive values, 2131755385 to 2131755394, ending right before ic_switch_off.
   */
  public static final int ic_support_2022_arrow_back = 2131755385;
  
  public static final int ic_support_2022_arrow_more = 2131755386;
  
  public static final int ic_support_2022_em_wechat = 2131755387;
  
  public static final int ic_support_2022_email = 2131755388;
  
  public static final int ic_support_2022_faq = 2131755389;
  
  public static final int ic_support_2022_hotline = 2131755390;
  
  public static final int ic_support_2022_online_service = 2131755391;
  
  public static final int ic_support_2022_product_manual = 2131755392;
  
  public static final int ic_support_2022_search = 2131755393;
  
  public static final int ic_support_2022_wechat = 2131755394;
  
  /**
   * ic_switch_on is ic_switch_off + 1 (2131755395 + 1 = 2131755396). Adding 0 or 1 to
   * ic_switch_off picks one of the two only while they stay adjacent and in this order.
   */
  public static final int ic_switch_off = 2131755395;
  
  public static final int ic_switch_on = 2131755396;
  
  public static final int ic_torch_frous = 2131755399;
  
  public static final int ic_upgrade = 2131755402;
  
  /**
   * ic_upgrade, ic_upgrade_fail and ic_upgrade_success are consecutive: 2131755402, 2131755403,
   * 2131755404.
   */
  public static final int ic_upgrade_fail = 2131755403;
  
  public static final int ic_upgrade_success = 2131755404;
  
  public static final int ic_usercenter_closed = 2131755407;
  
  public static final int ic_v2_search = 2131755409;
  
  public static final int ic_v3u_reset_bt_tutorial = 2131755410;
  
  public static final int ic_video_not_data = 2131755412;
  
  public static final int ic_xe_reset_bt_tutorial = 2131755421;
  
  public static final int icon_back = 2131755455;
  
  /**
   * The icon_b names here form two differently spelled families, one at 2131755460 to 2131755463
   * and one at 2131755464 to 2131755472. Each has its own _home_logo entry (2131755461 and
   * 2131755470), so switching the spelling changes which id is used.
   */
  public static final int icon_birca_home = 2131755460;
  
  public static final int icon_birca_home_logo = 2131755461;
  
  public static final int icon_birca_home_q = 2131755462;
  
  public static final int icon_birca_me_m5 = 2131755463;
  
  /**
   * Each of bsmu, bspu and bsxs has a plain entry followed by its _logo entry, so the _logo value
   * is the plain value + 1, e.g. 2131755464 and 2131755465.
   */
  public static final int icon_brica_bsmu = 2131755464;
  
  public static final int icon_brica_bsmu_logo = 2131755465;
  
  public static final int icon_brica_bspu = 2131755466;
  
  public static final int icon_brica_bspu_logo = 2131755467;
  
  public static final int icon_brica_bsxs = 2131755468;
  
  public static final int icon_brica_bsxs_logo = 2131755469;
  
  public static final int icon_brica_home_logo = 2131755470;
  
  public static final int icon_brica_home_m5 = 2131755471;
  
  public static final int icon_brica_isteady_q = 2131755472;
  
  public static final int icon_gopro_connection_m6g = 2131755475;
  
  public static final int icon_gopro_connection_phone = 2131755476;
  
  public static final int icon_gopro_home_bottom_logo = 2131755477;
  
  public static final int icon_gopro_home_top_logo = 2131755478;
  
  /**
   * Three consecutive values in the order aidown, aileft, aiup (2131755504 to 2131755506); this
   * family declares no right-hand entry.
   */
  public static final int img_bootorientation_aidown = 2131755504;
  
  public static final int img_bootorientation_aileft = 2131755505;
  
  public static final int img_bootorientation_aiup = 2131755506;
  
  /**
   * Fourteen consecutive values, 2131755507 to 2131755520. The v2s, v3 and v3pro models each have
   * _black then _white, so the _white value is the _black value + 1, while x3 has only _grey.
   */
  public static final int img_devices_m5s = 2131755507;
  
  public static final int img_devices_m6 = 2131755508;
  
  public static final int img_devices_m7 = 2131755509;
  
  public static final int img_devices_mt2 = 2131755510;
  
  public static final int img_devices_q = 2131755511;
  
  public static final int img_devices_unknown = 2131755512;
  
  public static final int img_devices_v2s_black = 2131755513;
  
  public static final int img_devices_v2s_white = 2131755514;
  
  public static final int img_devices_v3_black = 2131755515;
  
  public static final int img_devices_v3_white = 2131755516;
  
  public static final int img_devices_v3pro_black = 2131755517;
  
  public static final int img_devices_v3pro_white = 2131755518;
  
  public static final int img_devices_x3_grey = 2131755519;
  
  public static final int img_devices_xe = 2131755520;
  
  public static final int img_double_product_gopro = 2131755521;
  
  public static final int img_gopro_connection_help = 2131755522;
  
  public static final int img_gopro_mine_product = 2131755524;
  
  public static final int img_m7_reset_bt_tutorial = 2131755525;
  
  public static final int img_serial3_reset_bt_tutorial = 2131755527;
  
  public static final int img_single_product_gopro = 2131755528;
  
  public static final int img_single_product_gopro_clip = 2131755529;
  
  /**
   * img_v3_ has five entries, 2131755530 to 2131755534, while img_v3u_ and img_x3_ have four each
   * and no front. With 2131755535 skipped, lock, pf, pov and ptf sit at offsets 0 to 3 from
   * img_v3u_lock and from img_x3_lock, but at 1 to 4 from img_v3_front.
   */
  public static final int img_v3_front = 2131755530;
  
  public static final int img_v3_lock = 2131755531;
  
  public static final int img_v3_pf = 2131755532;
  
  public static final int img_v3_pov = 2131755533;
  
  public static final int img_v3_ptf = 2131755534;
  
  public static final int img_v3u_lock = 2131755536;
  
  public static final int img_v3u_pf = 2131755537;
  
  public static final int img_v3u_pov = 2131755538;
  
  public static final int img_v3u_ptf = 2131755539;
  
  public static final int img_x3_lock = 2131755540;
  
  public static final int img_x3_pf = 2131755541;
  
  public static final int img_x3_pov = 2131755542;
  
  public static final int img_x3_ptf = 2131755543;
  
  public static final int iv_look_image = 2131755544;
  
  /**
   * Seventeen consecutive values, 2131755545 to 2131755561. The suffixes write jp and kr where
   * all_lock_ writes ja and ko. pf_ below uses the same seventeen suffixes in the same order, so
   * each pf_X is lock_X + 53, e.g. lock_en_v2s 2131755553 + 53 = pf_en_v2s 2131755606.
   */
  public static final int lock_cn_m5 = 2131755545;
  
  public static final int lock_cn_m6 = 2131755546;
  
  public static final int lock_cn_mt2 = 2131755547;
  
  public static final int lock_cn_xe = 2131755548;
  
  public static final int lock_de_m5 = 2131755549;
  
  public static final int lock_en_m5 = 2131755550;
  
  public static final int lock_en_m6 = 2131755551;
  
  public static final int lock_en_mt2 = 2131755552;
  
  public static final int lock_en_v2s = 2131755553;
  
  public static final int lock_en_xe = 2131755554;
  
  public static final int lock_es_m5 = 2131755555;
  
  public static final int lock_fr_m5 = 2131755556;
  
  public static final int lock_it_m5 = 2131755557;
  
  public static final int lock_jp_m5 = 2131755558;
  
  public static final int lock_kr_m5 = 2131755559;
  
  public static final int lock_ru_m5 = 2131755560;
  
  public static final int lock_zhhans_v2s = 2131755561;
  
  /**
   * m6g_ has lock, pf, pov and ptf at 2131755562 to 2131755565. m7_ follows with eight entries
   * that add prf, rf, tf and trf, so its ptf sits at offset 4 (2131755570), not at 3 as in m6g_.
   */
  public static final int m6g_lock_mode = 2131755562;
  
  public static final int m6g_pf_mode = 2131755563;
  
  public static final int m6g_pov_mode = 2131755564;
  
  public static final int m6g_ptf_mode = 2131755565;
  
  public static final int m7_lock_mode = 2131755566;
  
  public static final int m7_pf_mode = 2131755567;
  
  public static final int m7_pov_mode = 2131755568;
  
  public static final int m7_prf_mode = 2131755569;
  
  public static final int m7_ptf_mode = 2131755570;
  
  public static final int m7_rf_mode = 2131755571;
  
  public static final int m7_tf_mode = 2131755572;
  
  public static final int m7_trf_mode = 2131755573;
  
  public static final int mediaedit_ic_draft = 2131755574;
  
  /**
   * Eleven consecutive values, 2131755575 to 2131755585, with cn_hk where all_lock_ and
   * pan_follow_ write hk, plus a pt entry they lack, so motor_response_ru is cn + 10, not cn + 9.
   */
  public static final int motor_response_cn = 2131755575;
  
  public static final int motor_response_cn_hk = 2131755576;
  
  public static final int motor_response_de = 2131755577;
  
  public static final int motor_response_en = 2131755578;
  
  public static final int motor_response_es = 2131755579;
  
  public static final int motor_response_fr = 2131755580;
  
  public static final int motor_response_it = 2131755581;
  
  public static final int motor_response_ja = 2131755582;
  
  public static final int motor_response_ko = 2131755583;
  
  public static final int motor_response_pt = 2131755584;
  
  public static final int motor_response_ru = 2131755585;
  
  /**
   * 2131755586 is skipped. pan_follow_ and tilt_follow_ use the same ten suffixes in the same
   * order, so each tilt_follow_X is pan_follow_X + 73, e.g. 2131755596 + 73 = 2131755669 for ru.
   */
  public static final int pan_follow_cn = 2131755587;
  
  public static final int pan_follow_de = 2131755588;
  
  public static final int pan_follow_en = 2131755589;
  
  public static final int pan_follow_es = 2131755590;
  
  public static final int pan_follow_fr = 2131755591;
  
  public static final int pan_follow_hk = 2131755592;
  
  public static final int pan_follow_it = 2131755593;
  
  public static final int pan_follow_ja = 2131755594;
  
  public static final int pan_follow_ko = 2131755595;
  
  public static final int pan_follow_ru = 2131755596;
  
  public static final int pf_cn_m5 = 2131755598;
  
  public static final int pf_cn_m6 = 2131755599;
  
  public static final int pf_cn_mt2 = 2131755600;
  
  public static final int pf_cn_xe = 2131755601;
  
  public static final int pf_de_m5 = 2131755602;
  
  public static final int pf_en_m5 = 2131755603;
  
  public static final int pf_en_m6 = 2131755604;
  
  public static final int pf_en_mt2 = 2131755605;
  
  public static final int pf_en_v2s = 2131755606;
  
  public static final int pf_en_xe = 2131755607;
  
  public static final int pf_es_m5 = 2131755608;
  
  public static final int pf_fr_m5 = 2131755609;
  
  public static final int pf_it_m5 = 2131755610;
  
  public static final int pf_jp_m5 = 2131755611;
  
  public static final int pf_kr_m5 = 2131755612;
  
  public static final int pf_ru_m5 = 2131755613;
  
  public static final int pf_zhhans_v2s = 2131755614;
  
  /**
   * Twenty-seven consecutive values, 2131755615 to 2131755641, mixing plain language suffixes such
   * as pov_cn with language-and-model suffixes such as pov_cn_m5. Because the plain ones are
   * interleaved, the offset from lock_ varies: pov_cn_m5 is lock_cn_m5 + 71, but pov_en_v2s is
   * lock_en_v2s + 73.
   */
  public static final int pov_cn = 2131755615;
  
  public static final int pov_cn_m5 = 2131755616;
  
  public static final int pov_cn_m6 = 2131755617;
  
  public static final int pov_cn_mt2 = 2131755618;
  
  public static final int pov_cn_xe = 2131755619;
  
  public static final int pov_de = 2131755620;
  
  public static final int pov_de_m5 = 2131755621;
  
  public static final int pov_en = 2131755622;
  
  public static final int pov_en_m5 = 2131755623;
  
  public static final int pov_en_m6 = 2131755624;
  
  public static final int pov_en_mt2 = 2131755625;
  
  public static final int pov_en_v2s = 2131755626;
  
  public static final int pov_en_xe = 2131755627;
  
  public static final int pov_es = 2131755628;
  
  public static final int pov_es_m5 = 2131755629;
  
  public static final int pov_fr = 2131755630;
  
  public static final int pov_fr_m5 = 2131755631;
  
  public static final int pov_hk = 2131755632;
  
  public static final int pov_it = 2131755633;
  
  public static final int pov_it_m5 = 2131755634;
  
  public static final int pov_ja = 2131755635;
  
  public static final int pov_jp_m5 = 2131755636;
  
  public static final int pov_ko = 2131755637;
  
  public static final int pov_kr_m5 = 2131755638;
  
  public static final int pov_ru = 2131755639;
  
  public static final int pov_ru_m5 = 2131755640;
  
  public static final int pov_zhhans_v2s = 2131755641;
  
  /**
   * Seventeen values, 2131755642 to 2131755658, but not the lock_ set: there is no ptf_cn_m5, and
   * ptf_m5_cn, with its parts reversed, sits between kr_m5 and ru_m5. So the offset from lock_
   * changes partway: ptf_de_m5 is lock_de_m5 + 96 (2131755549 + 96 = 2131755645), while ptf_ru_m5
   * is lock_ru_m5 + 97 (2131755560 + 97 = 2131755657).
   */
  public static final int ptf_cn_m6 = 2131755642;
  
  public static final int ptf_cn_mt2 = 2131755643;
  
  public static final int ptf_cn_xe = 2131755644;
  
  public static final int ptf_de_m5 = 2131755645;
  
  public static final int ptf_en_m5 = 2131755646;
  
  public static final int ptf_en_m6 = 2131755647;
  
  public static final int ptf_en_mt2 = 2131755648;
  
  public static final int ptf_en_v2s = 2131755649;
  
  public static final int ptf_en_xe = 2131755650;
  
  public static final int ptf_es_m5 = 2131755651;
  
  public static final int ptf_fr_m5 = 2131755652;
  
  public static final int ptf_it_m5 = 2131755653;
  
  public static final int ptf_jp_m5 = 2131755654;
  
  public static final int ptf_kr_m5 = 2131755655;
  
  public static final int ptf_m5_cn = 2131755656;
  
  public static final int ptf_ru_m5 = 2131755657;
  
  public static final int ptf_zhhans_v2s = 2131755658;
  
  /**
   * Ten consecutive values, 2131755660 to 2131755669, after a skip over 2131755659.
   */
  public static final int tilt_follow_cn = 2131755660;
  
  public static final int tilt_follow_de = 2131755661;
  
  public static final int tilt_follow_en = 2131755662;
  
  public static final int tilt_follow_es = 2131755663;
  
  public static final int tilt_follow_fr = 2131755664;
  
  public static final int tilt_follow_hk = 2131755665;
  
  public static final int tilt_follow_it = 2131755666;
  
  public static final int tilt_follow_ja = 2131755667;
  
  public static final int tilt_follow_ko = 2131755668;
  
  public static final int tilt_follow_ru = 2131755669;
  
  /**
   * Three consecutive values, 2131755670 to 2131755672: two landscape entries and one portrait
   * entry with no down or up split.
   */
  public static final int v3u_landscape_ai_down = 2131755670;
  
  public static final int v3u_landscape_ai_up = 2131755671;
  
  public static final int v3u_portrait_ai = 2131755672;
  
  /**
   * x3_bluetooth_reset and x3se_bluetooth_reset are not adjacent: the three x3_setup_light_ values
   * (2131755674 to 2131755676) sit between them, so the x3se entry is the x3 entry + 4. 2131755677
   * is the largest value in this class.
   */
  public static final int x3_bluetooth_reset = 2131755673;
  
  public static final int x3_setup_light_down = 2131755674;
  
  public static final int x3_setup_light_left = 2131755675;
  
  public static final int x3_setup_light_up = 2131755676;
  
  public static final int x3se_bluetooth_reset = 2131755677;
  
  /**
   * Private and empty, so no code outside the class can create an instance; with the class also
   * final, the constants are reached only through static access.
   */
  private R$mipmap() {}
}
