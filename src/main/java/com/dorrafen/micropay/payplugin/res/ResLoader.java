package com.dorrafen.micropay.payplugin.res;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.dorrafen.micropay.sdk.res.*;

/**
 * The SDK's resources, built in code. Ids are the SDK's own: layouts 0x7f03xxxx, drawables
 * 0x7f02xxxx, colours 0x7f06xxxx, dimensions 0x7f07xxxx, strings 0x7f08xxxx, the low 16 bits
 * being the index. Other ids are looked up in the app's resources.
 */
public class ResLoader {

	private static Context context;
	private static final ArrayList<Bitmap> managedPics = new ArrayList<Bitmap>();

	/** Colours by index (0x7f0600xx). */
	private static final int[] COLORS = {
		0xFF36912A, // 00 title bar
		0xFF888888, // 01
		0xFF41A62E, // 02 brand green
		0xFFE84A49, // 03 failure title
		0xFF333333, // 04 input text
		0xCC333333, // 05 progress dialog background
		0xFF888888, // 06
		0xFF888888, // 07
		0xFFFF6600, // 08 warning text
		0xFF999999, // 09 units, placeholders
		0xFFDDDDDD, // 0a divider lines
		0xFF333333, // 0b dialog bank rows
		0xFFFFFFFF, // 0c white
		0xFF888888, // 0d
		0xFF888888, // 0e
		0xFFF5F5F5, // 0f body background
		0xFFEFEFF4, // 10 page background
		0xFF41A62E, // 11 buttons
		0xFF44CEAE, // 12 get-code button
		0xFFE5E5E5, // 13 bank-list lines
		0xFF888888, // 14
		0xFFCCCCCC, // 15 strokes
		0xFFFFF8E1, // 16 order-info band
		0xFF1488C5, // 17 tab underline, captions
		0xFF333333, // 18 primary text
		0xFF666666, // 19 secondary text
	};

	/** Dimensions by index (0x7f0700xx); sp values are text sizes. */
	private static final String[] DIMENS = {
		hdpi_sdk_dimens.title_back_w, // 0
		hdpi_sdk_dimens.title_back_h,
		hdpi_sdk_dimens.title_back_w_new,
		hdpi_sdk_dimens.title_back_h_new,
		hdpi_sdk_dimens.circle1_marginRight,
		hdpi_sdk_dimens.circle1_marginTop, // 5
		hdpi_sdk_dimens.circle2_marginTop,
		hdpi_sdk_dimens.circle3_marginLeft,
		hdpi_sdk_dimens.circle3_marginTop,
		hdpi_sdk_dimens.circle4_marginLeft,
		hdpi_sdk_dimens.circle4_marginTop, // 10
		hdpi_sdk_dimens.title_h,
		hdpi_sdk_dimens.logo_marginTop,
		hdpi_sdk_dimens.page_left_right_margin,
		hdpi_sdk_dimens.input_card_h,
		hdpi_sdk_dimens.input_card_support, // 15
		hdpi_sdk_dimens.input_card_banner_margin,
		hdpi_sdk_dimens.select_card_trip_margin,
		hdpi_sdk_dimens.next_top_margin,
		hdpi_sdk_dimens.input_next_h,
		hdpi_sdk_dimens.input_support_next, // 20
		hdpi_sdk_dimens.input_trips_bottom_margin,
		hdpi_sdk_dimens.trade_banner_h,
		hdpi_sdk_dimens.input_next_trips,
		hdpi_sdk_dimens.input_next_roundRadius,
		hdpi_sdk_dimens.large_txt_size, // 25
		hdpi_sdk_dimens.middium_txt_size,
		hdpi_sdk_dimens.small_txt_size,
		hdpi_sdk_dimens.protocol_trip_margin,
		hdpi_sdk_dimens.protocol_right_margin,
		hdpi_sdk_dimens.checkbox_right_margin, // 30
		hdpi_sdk_dimens.editor_h,
		hdpi_sdk_dimens.pwd_top_bottom_margin,
		hdpi_sdk_dimens.name_trip_margin,
		hdpi_sdk_dimens.bankname_cardtype_margin,
		hdpi_sdk_dimens.banner_cardtype_margin, // 35
		hdpi_sdk_dimens.input_sms_W,
		hdpi_sdk_dimens.banner_sms_margin,
		hdpi_sdk_dimens.input_sms_h,
		hdpi_sdk_dimens.btn_sms_W,
		hdpi_sdk_dimens.sms_bottom_margin, // 40
		hdpi_sdk_dimens.sms_input_padding,
		hdpi_sdk_dimens.bank_support_padding,
		hdpi_sdk_dimens.bank_support_padding,
		hdpi_sdk_dimens.sms_next_top_margin,
		hdpi_sdk_dimens.protocol_trip_margin, // 45
		hdpi_sdk_dimens.input_support_next,
		hdpi_sdk_dimens.name_trip_margin,
		hdpi_sdk_dimens.right_arrow_w,
		hdpi_sdk_dimens.bank_logo_h,
		hdpi_sdk_dimens.bank_logo_w, // 50
		hdpi_sdk_dimens.bank_support_item_h,
		hdpi_sdk_dimens.certify_idcard_width,
		hdpi_sdk_dimens.certify_idcard_height,
	};

	/** Strings by index (0x7f0800xx). */
	private static final String[] STRINGS = {
		"", "", "",
		"本支付服务由易极付提供", // 03 footer notice
		"已向%s发送短信验证码，请输入验证码完成付款", // 04 masked mobile
		"",
		"单笔限额%s元，单日限额%s元", // 06 card limits
		"单笔提现限额%s元，单日提现限额%s元", // 07 withdraw limits
		"",
		"手机号", // 09
		"设置支付密码", // 0a
		"绑定银行卡后即可使用该卡付款", // 0b bind-card tip
		"",
		"请上传本人身份证正面和反面照片，照片需清晰完整", // 0d
		"",
		"身份证照片已提交，请等待审核", // 0f
		"身份证照片审核未通过，请重新上传", // 10
	};

	public static void init(Context ctx) {
		context = ctx;
	}

	/** A new view tree for the layout each call. */
	public static Object getLayout(int id) {
		if ((id >>> 16) == 0x7f03) {
			switch (id & 0xffff) {
				case 2: return new sdk_banklist_view_layout().createView(context);
				case 3: return new sdk_bind_bank_item_layout().createView(context);
				case 4: return new sdk_bind_bank_item_layout2().createView(context);
				case 6: return new sdk_changeway_login_layout().createView(context);
				case 7: return new sdk_check_amount_layout().createView(context);
				case 8: return new sdk_customprogressdialog().createView(context);
				case 9: return new sdk_havepwd_paycheck_view_layout().createView(context);
				case 10: return new sdk_havepwd_selectcard_view_layout().createView(context);
				case 11: return new sdk_large_amount_layout().createView(context);
				case 12: return new sdk_launcher_view_layout().createView(context);
				case 13: return new sdk_nfc_bind_layout().createView(context);
				case 14: return new sdk_nfc_input_more().createView(context);
				case 15: return new sdk_payfail_layout().createView(context);
				case 16: return new sdk_payok_view_layout().createView(context);
				case 17: return new sdk_paysuccess_layout().createView(context);
				case 19: return new sdk_step1_view_layout().createView(context);
				case 20: return new sdk_step2_view_layout().createView(context);
				case 22: return new sdk_supported_bank_item_layout().createView(context);
				case 23: return new sdk_supportedbank_view_layout().createView(context);
				case 24: return new sdk_userprotocol_view_layout().createView(context);
				case 25: return new sdk_widget_image_preview_layout().createView(context);
				case 26: return new sdk_widget_imageview_uploader().createView(context);
				case 27: return new sdk_withdraw_main_view_layout().createView(context);
				case 28: return new sdk_yiji_fgtpwd_step1_view_layout().createView(context);
				case 29: return new sdk_yiji_fgtpwd_step2_view_layout().createView(context);
				case 30: return new sdk_yiji_fgtpwd_step3_view_layout().createView(context);
				case 31: return new sdk_yiji_input_bank_number_layout().createView(context);
				case 32: return new sdk_yiji_selectcard_view_layout().createView(context);
				case 33: return new sdk_yiji_step1_view_layout().createView(context);
				case 34: return new sdk_yiji_step2_view_layout().createView(context);
			}
		}
		// an app layout, inflated by the caller
		return id;
	}

	public static int getColor(int id) {
		if ((id >>> 16) == 0x7f06 && (id & 0xffff) < COLORS.length) {
			return COLORS[id & 0xffff];
		}
		return context.getResources().getColor(id);
	}

	/** In pixels; text sizes (sp) come as the number setTextSize takes. */
	public static int getDim(int id) {
		if ((id >>> 16) == 0x7f07 && (id & 0xffff) < DIMENS.length) {
			String dimen = DIMENS[id & 0xffff];
			int split = dimen.length() - 2;
			return getDim(Double.parseDouble(dimen.substring(0, split)), dimen.substring(split));
		}
		return context.getResources().getDimensionPixelSize(id);
	}

	/** "dp" gives pixels; "sp" gives the value for setTextSize, which takes sp. */
	public static int getDim(double value, String unit) {
		if ("dp".equals(unit)) {
			return (int) (value * context.getResources().getDisplayMetrics().density + 0.5);
		}
		return (int) Math.round(value);
	}

	/** Plain stand-in images: a coloured shape per role. */
	public static Drawable getDrawable(int id) {
		if ((id >>> 16) != 0x7f02) {
			return context.getResources().getDrawable(id);
		}
		switch (id & 0xffff) {
			case 0x00: return shape(0xFFE84A49, 20, true); // uploader cancel
			case 0x02: case 0x07: case 0x22: return shape(0xFF999999, 12, false); // arrows
			case 0x06: return shape(0xE6FFFFFF, 24, true); // back
			case 0x08: return shape(0xFFBBBBBB, 18, true); // clear input
			case 0x0a: case 0x1f: return shape(0xFFE84A49, 56, true); // fail
			case 0x0b: case 0x20: return shape(0xFF41A62E, 56, true); // done, success
			case 0x0d: case 0x12: // check boxes
				StateListDrawable box = new StateListDrawable();
				box.addState(new int[] { android.R.attr.state_checked }, shape(0xFF41A62E, 18, false));
				GradientDrawable off = shape(Color.TRANSPARENT, 18, false);
				off.setStroke(getDim(1, "dp"), 0xFF999999);
				box.addState(new int[0], off);
				return box;
			case 0x0e: case 0x0f: case 0x10: return shape(0xFFFFFFFF, 12, true); // launcher dots
			case 0x18: return shape(0xFF999999, 20, true); // close
			case 0x21: return shape(0xFF41A62E, 24, false); // add card
			case 0x23: case 0x27: return shape(0xFF41A62E, 16, true); // selected, uploaded
			case 0x24: // launcher background
				GradientDrawable bg = new GradientDrawable();
				bg.setColor(0xFF41A62E);
				return bg;
			case 0x25: return shape(0xFFFFFFFF, 64, false); // launcher logo
			case 0x26: return shape(0xFF1488C5, 20, true); // card holder
			default: return shape(0xFFDDDDDD, 24, false);
		}
	}

	private static GradientDrawable shape(int color, int sizeDp, boolean oval) {
		GradientDrawable d = new GradientDrawable();
		d.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
		d.setColor(color);
		int size = getDim(sizeDp, "dp");
		d.setSize(size, size);
		return d;
	}

	public static String getString(int id) {
		if ((id >>> 16) == 0x7f08 && (id & 0xffff) < STRINGS.length) {
			return STRINGS[id & 0xffff];
		}
		return context.getString(id);
	}

	/** Keeps a bitmap until cleanUpManagedPic. */
	public static void managePic(String url, Bitmap bitmap) {
		managedPics.add(bitmap);
	}

	/** Frees the kept bitmaps. */
	public static void cleanUpManagedPic() {
		for (Bitmap bitmap : managedPics) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		managedPics.clear();
	}
}
