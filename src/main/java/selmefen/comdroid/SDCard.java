/*
 * Checks whether external storage is mounted and measures its space with StatFs, then reports the
 * result in alert dialogs or a Properties object. Effective and SDカード残容量チェック show dialogs that
 * cannot be cancelled, and their close button finishes an Activity. Effective uses the Activity
 * field set by the one-argument constructor, while the check method takes its Activity as a
 * parameter. Every size is block size times block count, widened to long before the multiply.
 */
package selmefen.comdroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.StatFs;

import selmefen.com.logout;

import java.io.File;
import java.util.Properties;

/**
 * 外部ストレージ操作クラス
 *
 *
 */
public class SDCard {

	/**
	 * Effective builds its dialog on this Activity and finishes it on close; it stays null with
	 * the no-argument constructor.
	 */
	Activity activity = null;

	public SDCard() {

	}

	public SDCard(Activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public boolean Effective() {
		// Only the mounted state counts as usable. Read-only or removed media take the dialog
		// path, and false is returned at once because show does not wait for the user.
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			alert.setCancelable(false);
			alert.setTitle("SD Card Error");
			alert.setMessage("SDカードを認識出来ませんでした。端末上でSDカードが有効になっているか確認してください。\nまた、十分な容量が確保されていることを確認してください。");
			alert.setPositiveButton("close",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// ダイアログを閉じた後の処理
							activity.finish();
						}
					});
			alert.show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The cast widens before the multiply: 4096-byte blocks times 1,000,000 free blocks is
	 * 4,096,000,000, which is above the int maximum.
	 */
	public static long getUsableMem(File _path) throws Exception {
		// ---------- ストレージ情報 ----------
		StatFs stat = new StatFs(_path.getAbsolutePath());
		// ストレージ残容量を取得
		return (long)stat.getBlockSize() * stat.getAvailableBlocks();
	}

	@SuppressWarnings("deprecation")
	public void SDカード残容量チェック(final Activity activity) throws Exception {
		// ---------- ストレージ情報 ----------
		File sd = Environment.getExternalStorageDirectory();

		StatFs stat = new StatFs(sd.getAbsolutePath());
		// ストレージ残容量を取得
		long size = (long)stat.getBlockSize() * stat.getAvailableBlocks();

		// ストレージ残容量を取得
		File hon = Environment.getDataDirectory();

		StatFs stat2 = new StatFs(hon.getAbsolutePath());
		long size2 = (long)stat2.getBlockSize() * stat2.getAvailableBlocks();

		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setCancelable(false);
		alert.setTitle("Error");
		// The first line is free bytes on external storage and the second is free bytes on the
		// data partition.
		alert.setMessage(size + "\n" + size2);
		alert.setPositiveButton("close",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ダイアログを閉じた後の処理
						activity.finish();
					}
				});
		alert.show();

	}

	@SuppressWarnings("deprecation")
	public Properties GetInfo() {
		Properties prop = new Properties();
		try {
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			StatFs statFs = new StatFs(path);

			// 全体の容量(kb)
			long totalSize = (long)statFs.getBlockSize() * statFs.getBlockCount()
					/ 1024;
			long availableSize = 0;

			// 空き容量(kb)
			availableSize += (long)statFs.getBlockSize()
					* statFs.getAvailableBlocks() / 1024;

			prop.setProperty("total", "" + totalSize);
			prop.setProperty("free", "" + availableSize);

			logout.out(getClass(), "GetInfo()", prop);

		} catch (Exception ex) {
			logout.out(getClass(), "GetInfo()", ex);
		}

		return prop;
	}

}
