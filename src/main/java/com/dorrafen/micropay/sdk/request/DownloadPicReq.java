package com.dorrafen.micropay.sdk.request;

import android.content.Context;
import android.widget.ImageView;

/**
 * Fetches an image (plain GET); execute() returns its bytes, for the ImageView that asked.
 */
public class DownloadPicReq extends Request {
	public ImageView img;

	public DownloadPicReq(IResponseHandler handler, Context context, String url, ImageView img) {
		super(handler, url);
		this.img = img;
	}

	@Override
	public Object execute() throws Exception {
		return read(open());
	}
}
