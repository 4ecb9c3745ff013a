/*
 * Renders each supported bank card as a list row with its bank icon, bank name and a 储蓄卡 or 信用卡
 * label. The card list is the same object the owning MacroSupportedBankView keeps, so the owner
 * changes the rows by refilling that list and calling notifyDataSetChanged. An icon is read first
 * from a file in the app cache directory. On a miss the adapter posts a DownloadPicReq with itself
 * as handler, and handleResponse saves the bytes to that cache, decodes them, registers the bitmap
 * with ResLoader.managePic and sets it on the ImageView carried by the request.
 */
package com.dorrafen.micropay.sdk.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.request.DownloadPicReq;
import com.dorrafen.micropay.sdk.request.IResponseHandler;
import com.dorrafen.micropay.sdk.request.Request;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 显示所有支持的银行卡的Adapter
 */
class BankAdapter extends BaseAdapter implements IResponseHandler {
	/**
	 * Shared with the owner, not copied; when null, getCount reports no rows.
	 */
	private List<CardBinInfo> cardList;
	final MacroSupportedBankView owner;

	public BankAdapter(MacroSupportedBankView owner,List cardList) {

		this.owner = owner;
		this.cardList = cardList;
	}

	@Override
	public int getCount() {
		if (cardList == null) {
			return 0;
		}
		return cardList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ResLoader may supply either a layout id to inflate or a ready View, so both cases are
		// handled; a new row is built on each call.
		Object layout = ResLoader.getLayout(R.layout.fragment_main_message);
		if (layout instanceof Integer) {
			convertView = LayoutInflater.from(owner.mContext).inflate(
					(Integer) layout, null);
		} else {
			convertView = (View) layout;
		}
		CardBinInfo card = cardList.get(position);
		ImageView imgBank = (ImageView) convertView
				.findViewById(R.id.tv_collection_price);
		// Only icon paths ending in .png or .jpg are loaded; a null or other path leaves the image
		// view as inflated.
		if (null != card.smallIcon
				&& (card.smallIcon.endsWith(".png") ||
				card.smallIcon.endsWith(".jpg"))) {
			try {
				
				Bitmap bm = getImage(card.smallIcon);
				if(null != bm){
					
					imgBank.setImageBitmap(bm);
				}else {
					
					// The request carries imgBank so that handleResponse can place the bitmap on
					// this row once the bytes arrive.
					owner.post(new DownloadPicReq(this,owner.mContext,card.smallIcon, imgBank));
					
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		TextView tv = (TextView) convertView
				.findViewById(R.id.rb_add_goods_shelves_x);
		tv.setText(card.bankName);
		tv = (TextView) convertView.findViewById(R.id.wv_qrcode);
		// Any other cardType, null included, is labelled 信用卡.
		if ("DEBIT_CARD".equals(card.cardType)) {
			tv.setText("储蓄卡");
		} else {
			tv.setText("信用卡");
		}
		return convertView;
	}
	
	private Bitmap getImage(String url) {
		Bitmap bitmap = null;
		
		File cacheDir = owner.getContext().getCacheDir();
		// The cache file name is the URL text after its last '/', e.g. "a/b/c.png" gives "c.png";
		// with no '/', lastIndexOf gives -1 and the whole URL is used.
		String fileName = url.substring(url.lastIndexOf('/') + 1,url.length());
		File imgFile = new File(cacheDir.getAbsolutePath(), fileName);
		if(imgFile.exists()){
			
			  bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			  ResLoader.managePic(url, bitmap);
		}
		return bitmap;
	}

	private void saveFile(String fileName, byte[] data) {
		File cacheDir = owner.getContext().getCacheDir();
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		try {
			File imgFile = new File(cacheDir.getAbsolutePath(), fileName);
			if (!imgFile.exists()) {

				imgFile.createNewFile();

			}

			FileOutputStream fos = new FileOutputStream(imgFile);
			fos.write(data);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleResponse(Request req, int status, Object rs) {
		// Only byte-array results are handled and the status is not checked. The bytes are saved
		// before decoding, so a later getView for the same icon reads the cache file instead of
		// posting a download.
		if (rs instanceof byte[]) {
			byte[] data = (byte[]) rs;
			String url = req.getRequestUrl();
			String fileName = url.substring(url.lastIndexOf('/') + 1,
					url.length());
			saveFile(fileName, data);
			try {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,data.length);
				if (null != bitmap) {
					// The cast below holds for the requests this class posts, since getView posts
					// only DownloadPicReq with this handler.
					ResLoader.managePic(req.getRequestUrl(), bitmap);
					((DownloadPicReq) req).img.setImageBitmap(bitmap);
				}else {
					
					Log.e("ResLoader", req.getRequestUrl() + " download or decode error!");
					
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
		}
	}
}
