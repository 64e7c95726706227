/*
 * Turns a layout resource id and its inflated root view into the matching binding object. It also
 * answers the reverse questions: which layout id a root tag names, and which name a variable id
 * has. getDataBinder maps the R.layout id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on that number, and checks the root view's tag before
 * building the binding. getLayoutId and convertBrIdToString read two nested tables that are built
 * only on first use. Each layout appears in four parallel places (a constant, a lookup entry, a
 * switch case and a tag entry), so adding or removing one means editing all four plus its import.
 */
package com.zaltelix.ezmaru.ver2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.databinding.AcImagePagerBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAddbuddyBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAlarmBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAuthBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAuthdevicelistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarDetailBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarMyBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarMyCreateBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarWriteBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatChangeBackgroundBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatFileViewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatSelectBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityDetailBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityImageProcessingBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityImageViewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityInviteUserBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityInviteUserNewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityLogBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMainViewPagerBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMemberAuthBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMemberJoinNewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMemberProfileBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMyGroupUserListBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNoticeNewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNoticeNewWriteBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNsbimageViewerBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNsbmultipleAlbumBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOpenLicenseBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOpenSourceLicenseBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOrganizationUserListBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOrganizationUserOrgListBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOtherAppCallViewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityPhoneNumberChangeBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityPollDetailBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityPollListBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityProfileBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityRequestVacationBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySecurityPrivateBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectOrgBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectOrgOnlyBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectUserBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectUserNewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectedGroupListBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityServiceAgreementBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetChatNameBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySettingAlarmBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetupBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetupAlimBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetupBuddyBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityTabMainBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityVersioninfoBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteDmailBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteDmailCommonBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteNoteBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteReplyBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.CellImageBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.CellImageGalleryBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.CellImageGridBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogChangePasswordBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogConfirmPasswordBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogDatetimeBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogForgotpasswordBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogPollSelectUserBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogProfileInfochangeBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogProfileMiniBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogReservetimeBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.DialogTimeBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.EmoticonsGridAniBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.EmoticonsGridNoaniBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.EmptyviewBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentAlarmlistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentAllianceBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentAttachfileBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentBookmarklistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentBuddhismBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentChatlistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentDmaildetailBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentDmaildetailCommonBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentDmaillistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentFilelistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentFriendslistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMemberProfileBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMembershipBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMoreBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMygrouplistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentNotedetailBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentNotelistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentSelectUserBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentSettingBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentUserlistBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.FragmentWorkgroupBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.HeaderProfileUserinfoBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ItemPagerImageBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.LinearBtnOkCancelBindingImpl;
import com.zaltelix.ezmaru.ver2.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper: from a layout id (or a root tag) to the binding class of every
 * data-binding layout. androidx.databinding.DataBinderMapperImpl adds it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and only need to be distinct and positive. SparseIntArray.get
   * returns 0 for a key it lacks, so 0 is kept to mean "not one of these layouts". A constant set
   * to 0 would make its layout unreachable in getDataBinder. Two constants with the same value
   * would give duplicate case labels, and the switch would not compile.
   */
  private static final int LAYOUT_ACIMAGEPAGER = 1;
  private static final int LAYOUT_ACTIVITYADDBUDDY = 2;
  private static final int LAYOUT_ACTIVITYAUTH = 3;
  private static final int LAYOUT_ACTIVITYAUTHDEVICELIST = 4;
  private static final int LAYOUT_ACTIVITYCALENDARDETAIL = 5;
  private static final int LAYOUT_ACTIVITYCALENDARMY = 6;
  private static final int LAYOUT_ACTIVITYCALENDARMYCREATE = 7;
  private static final int LAYOUT_ACTIVITYCALENDARWRITE = 8;
  private static final int LAYOUT_ACTIVITYCHAT = 9;
  private static final int LAYOUT_ACTIVITYCHATCHANGEBACKGROUND = 10;
  private static final int LAYOUT_ACTIVITYCHATFILEVIEW = 11;
  private static final int LAYOUT_ACTIVITYCHATSELECT = 12;
  private static final int LAYOUT_ACTIVITYDETAIL = 13;
  private static final int LAYOUT_ACTIVITYIMAGEPROCESSING = 14;
  private static final int LAYOUT_ACTIVITYIMAGEVIEW = 15;
  /**
   * activity_invite_user and activity_invite_user_new are separate layouts with separate numbers
   * (16 and 17), not one layout in two forms.
   */
  private static final int LAYOUT_ACTIVITYINVITEUSER = 16;
  private static final int LAYOUT_ACTIVITYINVITEUSERNEW = 17;
  private static final int LAYOUT_ACTIVITYLOG = 18;
  private static final int LAYOUT_ACTIVITYMAINVIEWPAGER = 19;
  private static final int LAYOUT_ACTIVITYMEMBERAUTH = 20;
  private static final int LAYOUT_ACTIVITYMEMBERJOINNEW = 21;
  private static final int LAYOUT_ACTIVITYMEMBERPROFILE = 22;
  private static final int LAYOUT_ACTIVITYMYGROUPUSERLIST = 23;
  private static final int LAYOUT_ACTIVITYNOTICENEW = 24;
  private static final int LAYOUT_ACTIVITYNOTICENEWWRITE = 25;
  private static final int LAYOUT_ACTIVITYNSBIMAGEVIEWER = 26;
  private static final int LAYOUT_ACTIVITYNSBMULTIPLEALBUM = 27;
  /**
   * activity_open_license (28) and activity_open_source_license (29) are distinct entries; each
   * needs its own lookup entry, case and tag entry.
   */
  private static final int LAYOUT_ACTIVITYOPENLICENSE = 28;
  private static final int LAYOUT_ACTIVITYOPENSOURCELICENSE = 29;
  private static final int LAYOUT_ACTIVITYORGANIZATIONUSERLIST = 30;
  private static final int LAYOUT_ACTIVITYORGANIZATIONUSERORGLIST = 31;
  private static final int LAYOUT_ACTIVITYOTHERAPPCALLVIEW = 32;
  private static final int LAYOUT_ACTIVITYPHONENUMBERCHANGE = 33;
  private static final int LAYOUT_ACTIVITYPOLLDETAIL = 34;
  private static final int LAYOUT_ACTIVITYPOLLLIST = 35;
  private static final int LAYOUT_ACTIVITYPROFILE = 36;
  private static final int LAYOUT_ACTIVITYREQUESTVACATION = 37;
  private static final int LAYOUT_ACTIVITYSECURITYPRIVATE = 38;
  private static final int LAYOUT_ACTIVITYSELECTORG = 39;
  private static final int LAYOUT_ACTIVITYSELECTORGONLY = 40;
  private static final int LAYOUT_ACTIVITYSELECTUSER = 41;
  private static final int LAYOUT_ACTIVITYSELECTUSERNEW = 42;
  private static final int LAYOUT_ACTIVITYSELECTEDGROUPLIST = 43;
  private static final int LAYOUT_ACTIVITYSERVICEAGREEMENT = 44;
  private static final int LAYOUT_ACTIVITYSETCHATNAME = 45;
  private static final int LAYOUT_ACTIVITYSETTINGALARM = 46;
  private static final int LAYOUT_ACTIVITYSETUP = 47;
  private static final int LAYOUT_ACTIVITYSETUPALIM = 48;
  private static final int LAYOUT_ACTIVITYSETUPBUDDY = 49;
  private static final int LAYOUT_ACTIVITYTABMAIN = 50;
  private static final int LAYOUT_ACTIVITYVERSIONINFO = 51;
  private static final int LAYOUT_ACTIVITYWRITE = 52;
  private static final int LAYOUT_ACTIVITYWRITEDMAIL = 53;
  private static final int LAYOUT_ACTIVITYWRITEDMAILCOMMON = 54;
  private static final int LAYOUT_ACTIVITYWRITENOTE = 55;
  private static final int LAYOUT_ACTIVITYWRITEREPLY = 56;
  /**
   * From 57 on, the numbering continues through the cell, dialog, emoticon, empty-view, fragment,
   * header, item, button-row and toolbar layouts, in the same alphabetical order by layout name as
   * the activity block above. The order itself has no effect on lookups.
   */
  private static final int LAYOUT_CELLIMAGE = 57;
  private static final int LAYOUT_CELLIMAGEGALLERY = 58;
  private static final int LAYOUT_CELLIMAGEGRID = 59;
  private static final int LAYOUT_DIALOGCHANGEPASSWORD = 60;
  private static final int LAYOUT_DIALOGCONFIRMPASSWORD = 61;
  private static final int LAYOUT_DIALOGDATETIME = 62;
  private static final int LAYOUT_DIALOGFORGOTPASSWORD = 63;
  private static final int LAYOUT_DIALOGPOLLSELECTUSER = 64;
  private static final int LAYOUT_DIALOGPROFILEINFOCHANGE = 65;
  private static final int LAYOUT_DIALOGPROFILEMINI = 66;
  private static final int LAYOUT_DIALOGRESERVETIME = 67;
  private static final int LAYOUT_DIALOGTIME = 68;
  private static final int LAYOUT_EMOTICONSGRIDANI = 69;
  private static final int LAYOUT_EMOTICONSGRIDNOANI = 70;
  private static final int LAYOUT_EMPTYVIEW = 71;
  /**
   * Fragment layouts take 72 through 92. fragment_select_user (89) is a different layout from
   * activity_select_user (41), and each reaches its own case because their R.layout ids differ.
   */
  private static final int LAYOUT_FRAGMENTALARMLIST = 72;
  private static final int LAYOUT_FRAGMENTALLIANCE = 73;
  private static final int LAYOUT_FRAGMENTATTACHFILE = 74;
  private static final int LAYOUT_FRAGMENTBOOKMARKLIST = 75;
  private static final int LAYOUT_FRAGMENTBUDDHISM = 76;
  private static final int LAYOUT_FRAGMENTCHATLIST = 77;
  private static final int LAYOUT_FRAGMENTDMAILDETAIL = 78;
  private static final int LAYOUT_FRAGMENTDMAILDETAILCOMMON = 79;
  private static final int LAYOUT_FRAGMENTDMAILLIST = 80;
  private static final int LAYOUT_FRAGMENTFILELIST = 81;
  private static final int LAYOUT_FRAGMENTFRIENDSLIST = 82;
  private static final int LAYOUT_FRAGMENTMEMBERPROFILE = 83;
  private static final int LAYOUT_FRAGMENTMEMBERSHIP = 84;
  private static final int LAYOUT_FRAGMENTMORE = 85;
  private static final int LAYOUT_FRAGMENTMYGROUPLIST = 86;
  private static final int LAYOUT_FRAGMENTNOTEDETAIL = 87;
  private static final int LAYOUT_FRAGMENTNOTELIST = 88;
  private static final int LAYOUT_FRAGMENTSELECTUSER = 89;
  private static final int LAYOUT_FRAGMENTSETTING = 90;
  private static final int LAYOUT_FRAGMENTUSERLIST = 91;
  private static final int LAYOUT_FRAGMENTWORKGROUP = 92;
  /**
   * 93 to 96 close the alphabetical run; the next unused number after the whole list is 98,
   * because 97 is taken just below.
   */
  private static final int LAYOUT_HEADERPROFILEUSERINFO = 93;
  private static final int LAYOUT_ITEMPAGERIMAGE = 94;
  private static final int LAYOUT_LINEARBTNOKCANCEL = 95;
  private static final int LAYOUT_TOOLBAR = 96;

  /**
   * activity_alarm takes 97 and sits after the alphabetical run instead of inside it. The switch
   * keys only on the value, so its place in the list changes nothing. A new layout must take a
   * number not yet used, such as 98.
   */
  private static final int LAYOUT_ACTIVITYALARM = 97;

  /**
   * Maps each R.layout id to the local number above. Resource ids are large ints, so a sparse
   * int-to-int array is used instead of indexing an array by id. The capacity of 97 gives room for
   * the 97 entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(97);

  static {
    // Filled once, when the class is initialised and before any method can read it. SparseIntArray
    // keeps its keys sorted and get does a binary search, so the order of these puts does not
    // matter. Putting the same R.layout id twice would keep only the later value. Example: after
    // this line, get(R.layout.ac_image_pager) returns 1, which getDataBinder routes to case
    // LAYOUT_ACIMAGEPAGER.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.ac_image_pager, LAYOUT_ACIMAGEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_addbuddy, LAYOUT_ACTIVITYADDBUDDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_authdevicelist, LAYOUT_ACTIVITYAUTHDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_detail, LAYOUT_ACTIVITYCALENDARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_my, LAYOUT_ACTIVITYCALENDARMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_my_create, LAYOUT_ACTIVITYCALENDARMYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_write, LAYOUT_ACTIVITYCALENDARWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_chat_change_background, LAYOUT_ACTIVITYCHATCHANGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_chat_file_view, LAYOUT_ACTIVITYCHATFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_chat_select, LAYOUT_ACTIVITYCHATSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_image_processing, LAYOUT_ACTIVITYIMAGEPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_image_view, LAYOUT_ACTIVITYIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_invite_user, LAYOUT_ACTIVITYINVITEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_invite_user_new, LAYOUT_ACTIVITYINVITEUSERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_log, LAYOUT_ACTIVITYLOG);
    // activity_main_view_pager maps to 19; the pairing of R id and constant must use the same
    // layout name, as in every entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_main_view_pager, LAYOUT_ACTIVITYMAINVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_member_auth, LAYOUT_ACTIVITYMEMBERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_member_join_new, LAYOUT_ACTIVITYMEMBERJOINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_member_profile, LAYOUT_ACTIVITYMEMBERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_my_group_user_list, LAYOUT_ACTIVITYMYGROUPUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_notice_new, LAYOUT_ACTIVITYNOTICENEW);
    // activity_notice_new and activity_notice_new_write have separate resource ids, so each gets
    // its own number (24 and 25) and its own case; the longer name does not shadow the shorter
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_notice_new_write, LAYOUT_ACTIVITYNOTICENEWWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_nsbimage_viewer, LAYOUT_ACTIVITYNSBIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_nsbmultiple_album, LAYOUT_ACTIVITYNSBMULTIPLEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_open_license, LAYOUT_ACTIVITYOPENLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_open_source_license, LAYOUT_ACTIVITYOPENSOURCELICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_organization_user_list, LAYOUT_ACTIVITYORGANIZATIONUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_organization_user_org_list, LAYOUT_ACTIVITYORGANIZATIONUSERORGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_other_app_call_view, LAYOUT_ACTIVITYOTHERAPPCALLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_phone_number_change, LAYOUT_ACTIVITYPHONENUMBERCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_poll_detail, LAYOUT_ACTIVITYPOLLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_poll_list, LAYOUT_ACTIVITYPOLLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_request_vacation, LAYOUT_ACTIVITYREQUESTVACATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_security_private, LAYOUT_ACTIVITYSECURITYPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_select_org, LAYOUT_ACTIVITYSELECTORG);
    // activity_select_org and activity_select_org_only likewise map to 39 and 40 independently of
    // each other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_select_org_only, LAYOUT_ACTIVITYSELECTORGONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_select_user, LAYOUT_ACTIVITYSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_select_user_new, LAYOUT_ACTIVITYSELECTUSERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_selected_group_list, LAYOUT_ACTIVITYSELECTEDGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_service_agreement, LAYOUT_ACTIVITYSERVICEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_set_chat_name, LAYOUT_ACTIVITYSETCHATNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_setting_alarm, LAYOUT_ACTIVITYSETTINGALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_setup, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_setup_alim, LAYOUT_ACTIVITYSETUPALIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_setup_buddy, LAYOUT_ACTIVITYSETUPBUDDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_tab_main, LAYOUT_ACTIVITYTABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_versioninfo, LAYOUT_ACTIVITYVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_write, LAYOUT_ACTIVITYWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_write_dmail, LAYOUT_ACTIVITYWRITEDMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_write_dmail_common, LAYOUT_ACTIVITYWRITEDMAILCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_write_note, LAYOUT_ACTIVITYWRITENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_write_reply, LAYOUT_ACTIVITYWRITEREPLY);
    // A swapped pair would break binding for a correctly built view. Example: if
    // R.layout.cell_image were mapped to LAYOUT_CELLIMAGEGRID, getDataBinder would compare a root
    // tagged "layout/cell_image_0" against "layout/cell_image_grid_0" and throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.cell_image, LAYOUT_CELLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.cell_image_gallery, LAYOUT_CELLIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.cell_image_grid, LAYOUT_CELLIMAGEGRID);
    // Dialog layouts 60 to 68 are registered the same way as the activities; nothing here marks a
    // layout as a dialog, only the number chosen for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_change_password, LAYOUT_DIALOGCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_confirm_password, LAYOUT_DIALOGCONFIRMPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_datetime, LAYOUT_DIALOGDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_forgotpassword, LAYOUT_DIALOGFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_poll_select_user, LAYOUT_DIALOGPOLLSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_profile_infochange, LAYOUT_DIALOGPROFILEINFOCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_profile_mini, LAYOUT_DIALOGPROFILEMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_reservetime, LAYOUT_DIALOGRESERVETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.dialog_time, LAYOUT_DIALOGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.emoticons_grid_ani, LAYOUT_EMOTICONSGRIDANI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.emoticons_grid_noani, LAYOUT_EMOTICONSGRIDNOANI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.emptyview, LAYOUT_EMPTYVIEW);
    // Fragment ids from here to fragment_workgroup map to 72 through 92 in order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_alarmlist, LAYOUT_FRAGMENTALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_alliance, LAYOUT_FRAGMENTALLIANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_attachfile, LAYOUT_FRAGMENTATTACHFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_bookmarklist, LAYOUT_FRAGMENTBOOKMARKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_buddhism, LAYOUT_FRAGMENTBUDDHISM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_chatlist, LAYOUT_FRAGMENTCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_dmaildetail, LAYOUT_FRAGMENTDMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_dmaildetail_common, LAYOUT_FRAGMENTDMAILDETAILCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_dmaillist, LAYOUT_FRAGMENTDMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_filelist, LAYOUT_FRAGMENTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_friendslist, LAYOUT_FRAGMENTFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_member_profile, LAYOUT_FRAGMENTMEMBERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_membership, LAYOUT_FRAGMENTMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_mygrouplist, LAYOUT_FRAGMENTMYGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_notedetail, LAYOUT_FRAGMENTNOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_notelist, LAYOUT_FRAGMENTNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_select_user, LAYOUT_FRAGMENTSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_userlist, LAYOUT_FRAGMENTUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.fragment_workgroup, LAYOUT_FRAGMENTWORKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.header_profile_userinfo, LAYOUT_HEADERPROFILEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.item_pager_image, LAYOUT_ITEMPAGERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.linear_btn_ok_cancel, LAYOUT_LINEARBTNOKCANCEL);
    // toolbar closes the alphabetical run with 96.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.toolbar, LAYOUT_TOOLBAR);
    // activity_alarm is registered last; because the array sorts keys on insertion, its position
    // has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaltelix.ezmaru.ver2.R.layout.activity_alarm, LAYOUT_ACTIVITYALARM);
  }

  /**
   * Builds the binding for a single inflated root view. The result depends on both inputs:
   * layoutId chooses the case, and the view's tag must name that same layout, so a view inflated
   * from one layout cannot be bound under another layout's id. Returns null when layoutId is not
   * one of the 97 listed layouts. Throws when the layout is listed but the tag is missing or
   * different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id to the local number; an id absent from the table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers stand for listed layouts. Example: a layout id that is not in the
    // table gives 0, the whole block is skipped, and the method returns null without reading the
    // tag.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be listed, so views of unlisted layouts
      // are never checked for one.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is rejected here, before any case runs. A missing
      // tag therefore gets its own message instead of the per-layout invalid-tag one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/" + layout name + "_0", and throws
      // IllegalArgumentException with the received tag otherwise. The comparison puts the literal
      // first, so a tag that is not a String simply fails equals and is reported, instead of
      // causing a cast error. None of the 97 cases returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACIMAGEPAGER: {
          // Example: for R.layout.ac_image_pager the table gives 1, so this case runs. A root
          // tagged "layout/ac_image_pager_0" yields an AcImagePagerBindingImpl, while a root
          // tagged "layout/toolbar_0" falls through to the exception below.
          if ("layout/ac_image_pager_0".equals(tag)) {
            // The binding is built from the component passed in and the root view. Nothing is
            // cached here, so each call creates a new binding object.
            return new AcImagePagerBindingImpl(component, view);
          }
          // The message carries the layout name and the tag actually found, which shows when a
          // view was inflated from a different layout than the id passed in.
          throw new IllegalArgumentException("The tag for ac_image_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBUDDY: {
          if ("layout/activity_addbuddy_0".equals(tag)) {
            return new ActivityAddbuddyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addbuddy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHDEVICELIST: {
          if ("layout/activity_authdevicelist_0".equals(tag)) {
            return new ActivityAuthdevicelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authdevicelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARDETAIL: {
          if ("layout/activity_calendar_detail_0".equals(tag)) {
            return new ActivityCalendarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_detail is invalid. Received: " + tag);
        }
        // Exact equality keeps activity_calendar_my apart from activity_calendar_my_create: the
        // tag "layout/activity_calendar_my_create_0" does not equal this string, and that layout's
        // own id leads to case 7 in any event.
        case  LAYOUT_ACTIVITYCALENDARMY: {
          if ("layout/activity_calendar_my_0".equals(tag)) {
            return new ActivityCalendarMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARMYCREATE: {
          if ("layout/activity_calendar_my_create_0".equals(tag)) {
            return new ActivityCalendarMyCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_my_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARWRITE: {
          if ("layout/activity_calendar_write_0".equals(tag)) {
            return new ActivityCalendarWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_write is invalid. Received: " + tag);
        }
        // activity_chat shares a prefix with the three chat layouts that follow, but each has its
        // own number and tag string, so none can match another's case.
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATCHANGEBACKGROUND: {
          if ("layout/activity_chat_change_background_0".equals(tag)) {
            return new ActivityChatChangeBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_change_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATFILEVIEW: {
          if ("layout/activity_chat_file_view_0".equals(tag)) {
            return new ActivityChatFileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_file_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSELECT: {
          if ("layout/activity_chat_select_0".equals(tag)) {
            return new ActivityChatSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPROCESSING: {
          if ("layout/activity_image_processing_0".equals(tag)) {
            return new ActivityImageProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEW: {
          if ("layout/activity_image_view_0".equals(tag)) {
            return new ActivityImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
        }
        // A root tagged "layout/activity_invite_user_new_0" fails this test; it is accepted only
        // in the next case, reached through R.layout.activity_invite_user_new.
        case  LAYOUT_ACTIVITYINVITEUSER: {
          if ("layout/activity_invite_user_0".equals(tag)) {
            return new ActivityInviteUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEUSERNEW: {
          if ("layout/activity_invite_user_new_0".equals(tag)) {
            return new ActivityInviteUserNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_user_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOG: {
          if ("layout/activity_log_0".equals(tag)) {
            return new ActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINVIEWPAGER: {
          if ("layout/activity_main_view_pager_0".equals(tag)) {
            return new ActivityMainViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERAUTH: {
          if ("layout/activity_member_auth_0".equals(tag)) {
            return new ActivityMemberAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERJOINNEW: {
          if ("layout/activity_member_join_new_0".equals(tag)) {
            return new ActivityMemberJoinNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_join_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERPROFILE: {
          if ("layout/activity_member_profile_0".equals(tag)) {
            return new ActivityMemberProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGROUPUSERLIST: {
          if ("layout/activity_my_group_user_list_0".equals(tag)) {
            return new ActivityMyGroupUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_group_user_list is invalid. Received: " + tag);
        }
        // Same rule for activity_notice_new versus activity_notice_new_write: only the full tag
        // string of the layout named by layoutId is accepted.
        case  LAYOUT_ACTIVITYNOTICENEW: {
          if ("layout/activity_notice_new_0".equals(tag)) {
            return new ActivityNoticeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICENEWWRITE: {
          if ("layout/activity_notice_new_write_0".equals(tag)) {
            return new ActivityNoticeNewWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_new_write is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNSBIMAGEVIEWER: {
          if ("layout/activity_nsbimage_viewer_0".equals(tag)) {
            return new ActivityNsbimageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nsbimage_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNSBMULTIPLEALBUM: {
          if ("layout/activity_nsbmultiple_album_0".equals(tag)) {
            return new ActivityNsbmultipleAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nsbmultiple_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENLICENSE: {
          if ("layout/activity_open_license_0".equals(tag)) {
            return new ActivityOpenLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_license is invalid. Received: " + tag);
        }
        // activity_open_source_license is checked against its full name;
        // "layout/activity_open_license_0" is rejected here even though the two names overlap.
        case  LAYOUT_ACTIVITYOPENSOURCELICENSE: {
          if ("layout/activity_open_source_license_0".equals(tag)) {
            return new ActivityOpenSourceLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_source_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGANIZATIONUSERLIST: {
          if ("layout/activity_organization_user_list_0".equals(tag)) {
            return new ActivityOrganizationUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organization_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGANIZATIONUSERORGLIST: {
          if ("layout/activity_organization_user_org_list_0".equals(tag)) {
            return new ActivityOrganizationUserOrgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organization_user_org_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERAPPCALLVIEW: {
          if ("layout/activity_other_app_call_view_0".equals(tag)) {
            return new ActivityOtherAppCallViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_app_call_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONENUMBERCHANGE: {
          if ("layout/activity_phone_number_change_0".equals(tag)) {
            return new ActivityPhoneNumberChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_number_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLLDETAIL: {
          if ("layout/activity_poll_detail_0".equals(tag)) {
            return new ActivityPollDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poll_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLLLIST: {
          if ("layout/activity_poll_list_0".equals(tag)) {
            return new ActivityPollListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poll_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTVACATION: {
          if ("layout/activity_request_vacation_0".equals(tag)) {
            return new ActivityRequestVacationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_vacation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYPRIVATE: {
          if ("layout/activity_security_private_0".equals(tag)) {
            return new ActivitySecurityPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_private is invalid. Received: " + tag);
        }
        // activity_select_org (39) and activity_select_org_only (40) reach different cases and
        // build different binding classes.
        case  LAYOUT_ACTIVITYSELECTORG: {
          if ("layout/activity_select_org_0".equals(tag)) {
            return new ActivitySelectOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTORGONLY: {
          if ("layout/activity_select_org_only_0".equals(tag)) {
            return new ActivitySelectOrgOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_org_only is invalid. Received: " + tag);
        }
        // activity_select_user here, activity_select_user_new next, and fragment_select_user
        // further down are three separate layouts with three separate tag strings.
        case  LAYOUT_ACTIVITYSELECTUSER: {
          if ("layout/activity_select_user_0".equals(tag)) {
            return new ActivitySelectUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTUSERNEW: {
          if ("layout/activity_select_user_new_0".equals(tag)) {
            return new ActivitySelectUserNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_user_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEDGROUPLIST: {
          if ("layout/activity_selected_group_list_0".equals(tag)) {
            return new ActivitySelectedGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEAGREEMENT: {
          if ("layout/activity_service_agreement_0".equals(tag)) {
            return new ActivityServiceAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETCHATNAME: {
          if ("layout/activity_set_chat_name_0".equals(tag)) {
            return new ActivitySetChatNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_chat_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGALARM: {
          if ("layout/activity_setting_alarm_0".equals(tag)) {
            return new ActivitySettingAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_alarm is invalid. Received: " + tag);
        }
        // activity_setup, activity_setup_alim and activity_setup_buddy follow one after another; a
        // root tagged for one of them throws if passed with another's layout id.
        case  LAYOUT_ACTIVITYSETUP: {
          if ("layout/activity_setup_0".equals(tag)) {
            return new ActivitySetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPALIM: {
          if ("layout/activity_setup_alim_0".equals(tag)) {
            return new ActivitySetupAlimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_alim is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPBUDDY: {
          if ("layout/activity_setup_buddy_0".equals(tag)) {
            return new ActivitySetupBuddyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_buddy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABMAIN: {
          if ("layout/activity_tab_main_0".equals(tag)) {
            return new ActivityTabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSIONINFO: {
          if ("layout/activity_versioninfo_0".equals(tag)) {
            return new ActivityVersioninfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_versioninfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITE: {
          if ("layout/activity_write_0".equals(tag)) {
            return new ActivityWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write is invalid. Received: " + tag);
        }
        // activity_write_dmail and activity_write_dmail_common are distinct layouts; the "_common"
        // tag never matches this case.
        case  LAYOUT_ACTIVITYWRITEDMAIL: {
          if ("layout/activity_write_dmail_0".equals(tag)) {
            return new ActivityWriteDmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_dmail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITEDMAILCOMMON: {
          if ("layout/activity_write_dmail_common_0".equals(tag)) {
            return new ActivityWriteDmailCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_dmail_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITENOTE: {
          if ("layout/activity_write_note_0".equals(tag)) {
            return new ActivityWriteNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITEREPLY: {
          if ("layout/activity_write_reply_0".equals(tag)) {
            return new ActivityWriteReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_reply is invalid. Received: " + tag);
        }
        // The three cell_image layouts each need their own exact tag;
        // "layout/cell_image_gallery_0" is not accepted as cell_image.
        case  LAYOUT_CELLIMAGE: {
          if ("layout/cell_image_0".equals(tag)) {
            return new CellImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLIMAGEGALLERY: {
          if ("layout/cell_image_gallery_0".equals(tag)) {
            return new CellImageGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLIMAGEGRID: {
          if ("layout/cell_image_grid_0".equals(tag)) {
            return new CellImageGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_image_grid is invalid. Received: " + tag);
        }
        // The dialog cases from here to LAYOUT_DIALOGTIME follow the same two outcomes: a matching
        // tag gives the binding, anything else throws.
        case  LAYOUT_DIALOGCHANGEPASSWORD: {
          if ("layout/dialog_change_password_0".equals(tag)) {
            return new DialogChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMPASSWORD: {
          if ("layout/dialog_confirm_password_0".equals(tag)) {
            return new DialogConfirmPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATETIME: {
          if ("layout/dialog_datetime_0".equals(tag)) {
            return new DialogDatetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_datetime is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFORGOTPASSWORD: {
          if ("layout/dialog_forgotpassword_0".equals(tag)) {
            return new DialogForgotpasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_forgotpassword is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOLLSELECTUSER: {
          if ("layout/dialog_poll_select_user_0".equals(tag)) {
            return new DialogPollSelectUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_poll_select_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEINFOCHANGE: {
          if ("layout/dialog_profile_infochange_0".equals(tag)) {
            return new DialogProfileInfochangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_infochange is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEMINI: {
          if ("layout/dialog_profile_mini_0".equals(tag)) {
            return new DialogProfileMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESERVETIME: {
          if ("layout/dialog_reservetime_0".equals(tag)) {
            return new DialogReservetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reservetime is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIME: {
          if ("layout/dialog_time_0".equals(tag)) {
            return new DialogTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time is invalid. Received: " + tag);
        }
        // emoticons_grid_ani and emoticons_grid_noani differ only by two letters in the tag, and
        // exact equality still tells them apart.
        case  LAYOUT_EMOTICONSGRIDANI: {
          if ("layout/emoticons_grid_ani_0".equals(tag)) {
            return new EmoticonsGridAniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoticons_grid_ani is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOTICONSGRIDNOANI: {
          if ("layout/emoticons_grid_noani_0".equals(tag)) {
            return new EmoticonsGridNoaniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoticons_grid_noani is invalid. Received: " + tag);
        }
        // Even a short layout name follows the same tag pattern, here "layout/emptyview_0".
        case  LAYOUT_EMPTYVIEW: {
          if ("layout/emptyview_0".equals(tag)) {
            return new EmptyviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emptyview is invalid. Received: " + tag);
        }
        // The fragment cases that follow work the same way; the layout kind has no effect on how
        // the binding is chosen.
        case  LAYOUT_FRAGMENTALARMLIST: {
          if ("layout/fragment_alarmlist_0".equals(tag)) {
            return new FragmentAlarmlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarmlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLIANCE: {
          if ("layout/fragment_alliance_0".equals(tag)) {
            return new FragmentAllianceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alliance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACHFILE: {
          if ("layout/fragment_attachfile_0".equals(tag)) {
            return new FragmentAttachfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachfile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKMARKLIST: {
          if ("layout/fragment_bookmarklist_0".equals(tag)) {
            return new FragmentBookmarklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmarklist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUDDHISM: {
          if ("layout/fragment_buddhism_0".equals(tag)) {
            return new FragmentBuddhismBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buddhism is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATLIST: {
          if ("layout/fragment_chatlist_0".equals(tag)) {
            return new FragmentChatlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatlist is invalid. Received: " + tag);
        }
        // fragment_dmaildetail and fragment_dmaildetail_common are separate cases; a "_common"
        // root passed with this layout's id throws.
        case  LAYOUT_FRAGMENTDMAILDETAIL: {
          if ("layout/fragment_dmaildetail_0".equals(tag)) {
            return new FragmentDmaildetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dmaildetail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDMAILDETAILCOMMON: {
          if ("layout/fragment_dmaildetail_common_0".equals(tag)) {
            return new FragmentDmaildetailCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dmaildetail_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDMAILLIST: {
          if ("layout/fragment_dmaillist_0".equals(tag)) {
            return new FragmentDmaillistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dmaillist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILELIST: {
          if ("layout/fragment_filelist_0".equals(tag)) {
            return new FragmentFilelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSLIST: {
          if ("layout/fragment_friendslist_0".equals(tag)) {
            return new FragmentFriendslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friendslist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERPROFILE: {
          if ("layout/fragment_member_profile_0".equals(tag)) {
            return new FragmentMemberProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSHIP: {
          if ("layout/fragment_membership_0".equals(tag)) {
            return new FragmentMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYGROUPLIST: {
          if ("layout/fragment_mygrouplist_0".equals(tag)) {
            return new FragmentMygrouplistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mygrouplist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTEDETAIL: {
          if ("layout/fragment_notedetail_0".equals(tag)) {
            return new FragmentNotedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notedetail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTELIST: {
          if ("layout/fragment_notelist_0".equals(tag)) {
            return new FragmentNotelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notelist is invalid. Received: " + tag);
        }
        // fragment_select_user is matched only by its own tag, never by
        // "layout/activity_select_user_0".
        case  LAYOUT_FRAGMENTSELECTUSER: {
          if ("layout/fragment_select_user_0".equals(tag)) {
            return new FragmentSelectUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLIST: {
          if ("layout/fragment_userlist_0".equals(tag)) {
            return new FragmentUserlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_userlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKGROUP: {
          if ("layout/fragment_workgroup_0".equals(tag)) {
            return new FragmentWorkgroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workgroup is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERPROFILEUSERINFO: {
          if ("layout/header_profile_userinfo_0".equals(tag)) {
            return new HeaderProfileUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_profile_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGERIMAGE: {
          if ("layout/item_pager_image_0".equals(tag)) {
            return new ItemPagerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pager_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEARBTNOKCANCEL: {
          if ("layout/linear_btn_ok_cancel_0".equals(tag)) {
            return new LinearBtnOkCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linear_btn_ok_cancel is invalid. Received: " + tag);
        }
        // toolbar is the last layout of the alphabetical block, number 96.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        // Case order in a switch does not decide which case runs, so activity_alarm's case sitting
        // last changes nothing; the value 97 alone selects it.
        case  LAYOUT_ACTIVITYALARM: {
          if ("layout/activity_alarm_0".equals(tag)) {
            return new ActivityAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table, since every case above either returns or
    // throws. Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Returns null for every layoutId, including the 97 listed above, so a caller that passes
   * several root views never gets a binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root, so no binding spans several root views.
    return null;
  }

  /**
   * Works in the reverse direction of the tag check: given a root tag string, returns the R.layout
   * id of the layout it names, or 0 for null or an unknown tag. Example: "layout/toolbar_0" gives
   * R.layout.toolbar, while "layout/toolbar_1" or "toolbar" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here without triggering the first-use setup of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and fills all 97 entries;
    // later calls reuse the same map. Class initialisation runs once, even when several threads
    // call here together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, which becomes 0 here instead of being unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id. Only id 0 is known, matching BR._all; every other id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, and the value is passed back unchanged, so
    // callers must allow a null name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of libraries whose layouts may also need binding, so the framework can
   * consult them alongside this one. Each call makes a new list and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below; another dependency only needs another add
    // call, since the list grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data binding library is listed first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The tedimagepicker package's mapper is listed second; the list is returned in this order.
    result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id names. As a nested class it is initialised only when convertBrIdToString
   * first reads sKeys, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 and the string must stay equal to BR._all's value and name. Another variable would
      // need both a field in BR and an entry here with the same number.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId, initialised on first use like InnerBrLookup.
   * Its keys are exactly the tag strings that getDataBinder accepts, one per layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap from tag string to R.layout id. 97 is an initial capacity hint, not a limit, so the
     * map takes all its entries and could take more.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Each key is "layout/" + layout name + "_0", and each value is the R.layout id of that same
      // name. Example: this entry lets getLayoutId("layout/ac_image_pager_0") return
      // R.layout.ac_image_pager, and getDataBinder with that id then expects the same string as
      // the root tag.
      sKeys.put("layout/ac_image_pager_0", com.zaltelix.ezmaru.ver2.R.layout.ac_image_pager);
      sKeys.put("layout/activity_addbuddy_0", com.zaltelix.ezmaru.ver2.R.layout.activity_addbuddy);
      sKeys.put("layout/activity_auth_0", com.zaltelix.ezmaru.ver2.R.layout.activity_auth);
      sKeys.put("layout/activity_authdevicelist_0", com.zaltelix.ezmaru.ver2.R.layout.activity_authdevicelist);
      sKeys.put("layout/activity_calendar_detail_0", com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_detail);
      sKeys.put("layout/activity_calendar_my_0", com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_my);
      sKeys.put("layout/activity_calendar_my_create_0", com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_my_create);
      sKeys.put("layout/activity_calendar_write_0", com.zaltelix.ezmaru.ver2.R.layout.activity_calendar_write);
      sKeys.put("layout/activity_chat_0", com.zaltelix.ezmaru.ver2.R.layout.activity_chat);
      sKeys.put("layout/activity_chat_change_background_0", com.zaltelix.ezmaru.ver2.R.layout.activity_chat_change_background);
      sKeys.put("layout/activity_chat_file_view_0", com.zaltelix.ezmaru.ver2.R.layout.activity_chat_file_view);
      sKeys.put("layout/activity_chat_select_0", com.zaltelix.ezmaru.ver2.R.layout.activity_chat_select);
      sKeys.put("layout/activity_detail_0", com.zaltelix.ezmaru.ver2.R.layout.activity_detail);
      sKeys.put("layout/activity_image_processing_0", com.zaltelix.ezmaru.ver2.R.layout.activity_image_processing);
      sKeys.put("layout/activity_image_view_0", com.zaltelix.ezmaru.ver2.R.layout.activity_image_view);
      sKeys.put("layout/activity_invite_user_0", com.zaltelix.ezmaru.ver2.R.layout.activity_invite_user);
      // "layout/activity_invite_user_new_0" is its own key; HashMap compares whole strings, so it
      // never answers for "layout/activity_invite_user_0".
      sKeys.put("layout/activity_invite_user_new_0", com.zaltelix.ezmaru.ver2.R.layout.activity_invite_user_new);
      sKeys.put("layout/activity_log_0", com.zaltelix.ezmaru.ver2.R.layout.activity_log);
      sKeys.put("layout/activity_main_view_pager_0", com.zaltelix.ezmaru.ver2.R.layout.activity_main_view_pager);
      sKeys.put("layout/activity_member_auth_0", com.zaltelix.ezmaru.ver2.R.layout.activity_member_auth);
      sKeys.put("layout/activity_member_join_new_0", com.zaltelix.ezmaru.ver2.R.layout.activity_member_join_new);
      sKeys.put("layout/activity_member_profile_0", com.zaltelix.ezmaru.ver2.R.layout.activity_member_profile);
      sKeys.put("layout/activity_my_group_user_list_0", com.zaltelix.ezmaru.ver2.R.layout.activity_my_group_user_list);
      sKeys.put("layout/activity_notice_new_0", com.zaltelix.ezmaru.ver2.R.layout.activity_notice_new);
      sKeys.put("layout/activity_notice_new_write_0", com.zaltelix.ezmaru.ver2.R.layout.activity_notice_new_write);
      sKeys.put("layout/activity_nsbimage_viewer_0", com.zaltelix.ezmaru.ver2.R.layout.activity_nsbimage_viewer);
      sKeys.put("layout/activity_nsbmultiple_album_0", com.zaltelix.ezmaru.ver2.R.layout.activity_nsbmultiple_album);
      sKeys.put("layout/activity_open_license_0", com.zaltelix.ezmaru.ver2.R.layout.activity_open_license);
      sKeys.put("layout/activity_open_source_license_0", com.zaltelix.ezmaru.ver2.R.layout.activity_open_source_license);
      sKeys.put("layout/activity_organization_user_list_0", com.zaltelix.ezmaru.ver2.R.layout.activity_organization_user_list);
      sKeys.put("layout/activity_organization_user_org_list_0", com.zaltelix.ezmaru.ver2.R.layout.activity_organization_user_org_list);
      sKeys.put("layout/activity_other_app_call_view_0", com.zaltelix.ezmaru.ver2.R.layout.activity_other_app_call_view);
      sKeys.put("layout/activity_phone_number_change_0", com.zaltelix.ezmaru.ver2.R.layout.activity_phone_number_change);
      sKeys.put("layout/activity_poll_detail_0", com.zaltelix.ezmaru.ver2.R.layout.activity_poll_detail);
      sKeys.put("layout/activity_poll_list_0", com.zaltelix.ezmaru.ver2.R.layout.activity_poll_list);
      sKeys.put("layout/activity_profile_0", com.zaltelix.ezmaru.ver2.R.layout.activity_profile);
      sKeys.put("layout/activity_request_vacation_0", com.zaltelix.ezmaru.ver2.R.layout.activity_request_vacation);
      sKeys.put("layout/activity_security_private_0", com.zaltelix.ezmaru.ver2.R.layout.activity_security_private);
      sKeys.put("layout/activity_select_org_0", com.zaltelix.ezmaru.ver2.R.layout.activity_select_org);
      sKeys.put("layout/activity_select_org_only_0", com.zaltelix.ezmaru.ver2.R.layout.activity_select_org_only);
      sKeys.put("layout/activity_select_user_0", com.zaltelix.ezmaru.ver2.R.layout.activity_select_user);
      // The select_user tag and its "_new" variant map to different R.layout ids, just as they
      // reach different cases in getDataBinder.
      sKeys.put("layout/activity_select_user_new_0", com.zaltelix.ezmaru.ver2.R.layout.activity_select_user_new);
      sKeys.put("layout/activity_selected_group_list_0", com.zaltelix.ezmaru.ver2.R.layout.activity_selected_group_list);
      sKeys.put("layout/activity_service_agreement_0", com.zaltelix.ezmaru.ver2.R.layout.activity_service_agreement);
      sKeys.put("layout/activity_set_chat_name_0", com.zaltelix.ezmaru.ver2.R.layout.activity_set_chat_name);
      sKeys.put("layout/activity_setting_alarm_0", com.zaltelix.ezmaru.ver2.R.layout.activity_setting_alarm);
      sKeys.put("layout/activity_setup_0", com.zaltelix.ezmaru.ver2.R.layout.activity_setup);
      sKeys.put("layout/activity_setup_alim_0", com.zaltelix.ezmaru.ver2.R.layout.activity_setup_alim);
      sKeys.put("layout/activity_setup_buddy_0", com.zaltelix.ezmaru.ver2.R.layout.activity_setup_buddy);
      sKeys.put("layout/activity_tab_main_0", com.zaltelix.ezmaru.ver2.R.layout.activity_tab_main);
      sKeys.put("layout/activity_versioninfo_0", com.zaltelix.ezmaru.ver2.R.layout.activity_versioninfo);
      sKeys.put("layout/activity_write_0", com.zaltelix.ezmaru.ver2.R.layout.activity_write);
      sKeys.put("layout/activity_write_dmail_0", com.zaltelix.ezmaru.ver2.R.layout.activity_write_dmail);
      sKeys.put("layout/activity_write_dmail_common_0", com.zaltelix.ezmaru.ver2.R.layout.activity_write_dmail_common);
      sKeys.put("layout/activity_write_note_0", com.zaltelix.ezmaru.ver2.R.layout.activity_write_note);
      sKeys.put("layout/activity_write_reply_0", com.zaltelix.ezmaru.ver2.R.layout.activity_write_reply);
      // Each cell, dialog and fragment key below must use the same spelling as the literal in its
      // getDataBinder case; a mismatch would make getLayoutId and getDataBinder disagree about the
      // same layout.
      sKeys.put("layout/cell_image_0", com.zaltelix.ezmaru.ver2.R.layout.cell_image);
      sKeys.put("layout/cell_image_gallery_0", com.zaltelix.ezmaru.ver2.R.layout.cell_image_gallery);
      sKeys.put("layout/cell_image_grid_0", com.zaltelix.ezmaru.ver2.R.layout.cell_image_grid);
      sKeys.put("layout/dialog_change_password_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_change_password);
      sKeys.put("layout/dialog_confirm_password_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_confirm_password);
      sKeys.put("layout/dialog_datetime_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_datetime);
      sKeys.put("layout/dialog_forgotpassword_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_forgotpassword);
      sKeys.put("layout/dialog_poll_select_user_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_poll_select_user);
      sKeys.put("layout/dialog_profile_infochange_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_profile_infochange);
      sKeys.put("layout/dialog_profile_mini_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_profile_mini);
      sKeys.put("layout/dialog_reservetime_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_reservetime);
      sKeys.put("layout/dialog_time_0", com.zaltelix.ezmaru.ver2.R.layout.dialog_time);
      sKeys.put("layout/emoticons_grid_ani_0", com.zaltelix.ezmaru.ver2.R.layout.emoticons_grid_ani);
      sKeys.put("layout/emoticons_grid_noani_0", com.zaltelix.ezmaru.ver2.R.layout.emoticons_grid_noani);
      sKeys.put("layout/emptyview_0", com.zaltelix.ezmaru.ver2.R.layout.emptyview);
      sKeys.put("layout/fragment_alarmlist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_alarmlist);
      sKeys.put("layout/fragment_alliance_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_alliance);
      sKeys.put("layout/fragment_attachfile_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_attachfile);
      sKeys.put("layout/fragment_bookmarklist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_bookmarklist);
      sKeys.put("layout/fragment_buddhism_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_buddhism);
      sKeys.put("layout/fragment_chatlist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_chatlist);
      sKeys.put("layout/fragment_dmaildetail_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_dmaildetail);
      // A tag that differs only by a suffix, such as "layout/fragment_dmaildetail_common_0"
      // against "layout/fragment_dmaildetail_0", is a separate key with its own layout id.
      sKeys.put("layout/fragment_dmaildetail_common_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_dmaildetail_common);
      sKeys.put("layout/fragment_dmaillist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_dmaillist);
      sKeys.put("layout/fragment_filelist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_filelist);
      sKeys.put("layout/fragment_friendslist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_friendslist);
      sKeys.put("layout/fragment_member_profile_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_member_profile);
      sKeys.put("layout/fragment_membership_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_membership);
      sKeys.put("layout/fragment_more_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_more);
      sKeys.put("layout/fragment_mygrouplist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_mygrouplist);
      sKeys.put("layout/fragment_notedetail_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_notedetail);
      sKeys.put("layout/fragment_notelist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_notelist);
      // fragment_select_user has its own key, separate from the activity_select_user entry above.
      sKeys.put("layout/fragment_select_user_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_select_user);
      sKeys.put("layout/fragment_setting_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_setting);
      sKeys.put("layout/fragment_userlist_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_userlist);
      sKeys.put("layout/fragment_workgroup_0", com.zaltelix.ezmaru.ver2.R.layout.fragment_workgroup);
      sKeys.put("layout/header_profile_userinfo_0", com.zaltelix.ezmaru.ver2.R.layout.header_profile_userinfo);
      sKeys.put("layout/item_pager_image_0", com.zaltelix.ezmaru.ver2.R.layout.item_pager_image);
      sKeys.put("layout/linear_btn_ok_cancel_0", com.zaltelix.ezmaru.ver2.R.layout.linear_btn_ok_cancel);
      // toolbar ends the alphabetical run here as it does in the other tables.
      sKeys.put("layout/toolbar_0", com.zaltelix.ezmaru.ver2.R.layout.toolbar);
      // activity_alarm again comes last; insertion order does not affect HashMap.get, so its
      // position here has no effect.
      sKeys.put("layout/activity_alarm_0", com.zaltelix.ezmaru.ver2.R.layout.activity_alarm);
    }
  }
}
