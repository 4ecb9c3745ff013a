/*
 * Tests adding goods with a picture and editing goods, each starting from the shelf grid after a
 * reset and a login. setUp leaves `main` on the post-login screen with four tiles on the shelf.
 * The first test opens the add screen and answers its picture pick with a PNG written into
 * MediaStore. It then checks the server's record and the uploaded bytes, and checks that a freshly
 * built shelf shows five tiles. The second test edits the third tile through a long press. It
 * checks that the record keeps its id and the count stays at four, and that a later add screen
 * uses its own default options.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.page;
import static com.ud114.collection.TestSupport.stored;
import static com.ud114.collection.TestSupport.text;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding goods with a picture (multipart upload) and editing goods, from the shelf. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsTest {
	/**
	 * The activity that TestSupport.next returns after login; each test opens its add or edit
	 * screen from it.
	 */
	private Activity main;
	private GridView shelf;

	@Before
	public void setUp() throws Exception {
		TestSupport.stub("/reset");
		// Set before login, so every screen opened afterwards sees mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = TestSupport.next(TestSupport.login());
		shelf = (GridView) main.findViewById(R.id.gv_goods);
		// The baseline of four tiles: the add test expects five afterwards, and the edit test
		// expects the stored count to stay at four.
		waitFor(() -> shelf.getChildCount() == 4);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void newGoodsWithPictureIsUploadedAndShowsOnTheShelf() throws Exception {
		// The add button is looked up in the view that page(shelf) returns, not in the activity.
		page(shelf).findViewById(R.id.btn_shelf_add_goods).performClick();
		Activity add = TestSupport.next(main);
		// Saving before any name is typed must only toast; the add screen stays open.
		add.findViewById(R.id.btn_add_goods_save).performClick();
		waitFor(() -> "请输入商品名称".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());

		// the gallery answers the pick with a picture it holds, as MediaStore would
		add.findViewById(R.id.ib_add_goods_pic).performClick();
		// The started request is kept so the same intent can be handed back to receiveResult as
		// the pick's answer.
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "milk.png");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// The row is inserted first to get a uri, and the PNG bytes are then written to that uri.
		// The bytes are also kept in `picture` to compare with the upload.
		Uri uri = add.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
		try (OutputStream out = add.getContentResolver().openOutputStream(uri)) {
			out.write(picture.toByteArray());
		}
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		type(add, R.id.et_add_goods_chname, "牛奶");
		type(add, R.id.et_add_goods_price_x, "4.5");
		((RadioButton) add.findViewById(R.id.rb_add_goods_send)).setChecked(true);
		add.findViewById(R.id.btn_add_goods_save).performClick();
		waitFor(() -> add.isFinishing());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		JSONObject milk = stored("goods", "goods_text_ch", "牛奶");
		// The typed "4.5" comes back from the server formatted to two decimals.
		assertEquals("4.50", milk.getString("price_real"));
		assertEquals("2", milk.getString("send_type"));
		// The upload is fetched back by the new goods id and compared byte for byte with the
		// picked PNG.
		assertArrayEquals(picture.toByteArray(),
				new URL("http://api.shop.example/uploads/goods/" + milk.getString("goods_id")).openStream().readAllBytes());

		// the shelf, opened again, lists it
		GridView again = (GridView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gv_goods);
		// A new MainActivity loads the shelf again: the four tiles from setUp plus the added one
		// make five.
		waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 5);
		// Selecting position 4 scrolls the grid so the fifth tile is its last child, whose name is
		// then read.
		again.setSelection(4);
		waitFor(() -> text(again.getChildAt(again.getChildCount() - 1), R.id.tv_goods_name).equals("牛奶"));
	}

	@Test
	public void longPressEditsTheGoodsFields() throws Exception {
		// The listener is called directly for position 2, the third tile.
		shelf.getOnItemLongClickListener().onItemLongClick(shelf, shelf.getChildAt(2), 2, 2);
		// The edit screen starts after the long click returns, so the test waits for it before
		// taking it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Activity edit = TestSupport.next(main);
		// The fields fill in after the screen opens, so the test waits for the name before reading
		// the other fields.
		waitFor(() -> ((EditText) edit.findViewById(R.id.et_add_goods_chname)).getText().toString().equals("面包"));
		assertEquals("8.00", ((EditText) edit.findViewById(R.id.et_add_goods_price_x)).getText().toString());
		assertTrue(((RadioButton) edit.findViewById(R.id.rb_add_goods_send)).isChecked());
		assertTrue(((RadioButton) edit.findViewById(R.id.rb_add_goods_integralandmoney)).isChecked());
		type(edit, R.id.et_add_goods_price_x, "8.8");
		edit.findViewById(R.id.btn_add_goods_save).performClick();
		waitFor(() -> edit.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject bread = stored("goods", "goods_text_ch", "面包");
		// Same id 13 and still four goods: the save updated the record rather than adding one.
		assertEquals("13", bread.getString("goods_id"));
		assertEquals("8.80", bread.getString("price_real"));
		// open_points stays at the 3 the edit screen loaded; only the price was changed.
		assertEquals("3", bread.getString("open_points"));
		assertEquals(4, stored("goods").length());

		// a new goods screen after it saves the options its buttons show, not the edited goods' ones
		page(shelf).findViewById(R.id.btn_shelf_add_goods).performClick();
		Activity add = TestSupport.next(main);
		type(add, R.id.et_add_goods_chname, "牛奶");
		type(add, R.id.et_add_goods_price_x, "4.5");
		add.findViewById(R.id.btn_add_goods_save).performClick();
		waitFor(() -> add.isFinishing());
		JSONObject milk = stored("goods", "goods_text_ch", "牛奶");
		// With nothing ticked, the new goods gets "1" for both options, not the edited goods'
		// values.
		assertEquals("1", milk.getString("send_type"));
		assertEquals("1", milk.getString("open_points"));
	}
}
