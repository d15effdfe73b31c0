/*
 * Keeps app data under a fixed folder on external storage. The constructor creates the folder
 * tree, and the other methods store single values or lists of lines in small text files inside it.
 * Each writer replaces the whole file. Each reader returns an empty string or an empty array when
 * the file cannot be read. The camera-ID and alias updaters first read the current lines through
 * their matching getter, change them in memory, and then write everything back in one pass.
 */
package selmefen.comdroid;

import android.os.Environment;

import selmefen.com.logout;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * SDカード処理クラス
 * 
 * 
 */
public class SDProcess {

	// ディレクトリ
	public final String Directory = "/montrs_series/mont_szkn";
	/**
	 * The constructor sets this to the external storage path plus Directory, and every info file
	 * is opened relative to it.
	 */
	public String Dir = "";
	public String DBDir = "";
	public String FilesDir = "";
	public String MPFilesDir = "";
	
	/**
	 * These file names are joined onto Dir; each starts with a slash, so plain concatenation forms
	 * the path.
	 */
	public final String dbinfo = "/dbversion.info";
	public final String mailbox = "/mailbox";
	public final String mailwebconts = "/webmail.html";
	public final String database = "/database";
	public final String files = "/data";
	public final String mp3 = "/mp3";
	public final String androFile = "/andid.info";
	public final String userFile = "/user.info";
	public final String useDate = "/usedate.info";
	public final String camIds = "/cameraids.info";
	public final String camNames = "/cameranames.info";
	
	/**
	 * These static score file names are also slash-prefixed; none of them is read or written in
	 * this class.
	 */
	public static final String userScoreInfo = "/USER_SCRINFO.txt";
	public static final String onlineScoreInfo = "/SC_ONLINE.txt";
	public static final String onlineUserScoreInfo = "/SC_ONLINE_U.txt";
	public static final String allBeetleScoreInfo = "/SC_ALLBEETLES.txt";
	public static final String challengerScoreInfo = "/SC_CHALLENG_U.txt";
	public static final String onlineBeetleInfo = "/BEETLE_ONLINFO.txt";
	public static final String tounamentScoreInfo = "/SC_TOUNMENT.txt";
	public static final String tounamentUserScoreInfo = "/SC_TOUNAMENT_U.txt";

	// コンストラクタ
	public SDProcess() {

		File file = Environment.getExternalStorageDirectory();
		String df = null;

		// mkdir creates only one level, so the parents must exist first: Dir before the data
		// folder, and the data folder before mp3 and back. If a parent of Dir is absent, mkdir
		// returns false without throwing, and the fields still hold the paths.
		Dir = file.getPath() + Directory;
		if (!new File(Dir).exists()) {
			new File(Dir).mkdir();
		}

		FilesDir = file.getPath() + Directory + files;
		if (!new File(FilesDir).exists()) {
			new File(FilesDir).mkdir();
		}

		MPFilesDir = file.getPath() + Directory + files + mp3;
		if (!new File(MPFilesDir).exists()) {
			new File(MPFilesDir).mkdir();
		}

		DBDir = file.getPath() + Directory + database;
		if (!new File(DBDir).exists()) {
			new File(DBDir).mkdir();
		}

		df = file.getPath() + Directory + files + "/back";
		if (!new File(df).exists()) {
			new File(df).mkdir();
		}

	}

	/**
	 * ANDROIDが登録してきたことに対するユーザーID登録
	 * 
	 * @param userid
	 * @return
	 */
	public boolean Android登録(String userid) {

		BufferedWriter wr = null;

		try {
			// FileOutputStream without append truncates the file, so it holds only this ID. The
			// true result is settled before finally flushes and closes, and errors there are
			// ignored.
			wr = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(Dir + androFile)));
			wr.write(userid);
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			if (wr != null) {
				try {
					wr.flush();
					wr.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 登録されているANDROIDユーザーID取得
	 * 
	 * @return
	 */
	public String Android取得() {
		BufferedReader rd = null;
		try {
			rd = new BufferedReader(new FileReader(Dir + androFile));
			String line;
			String data = "";

			// readLine drops line ends, so a multi-line file is joined into one string. A missing
			// file throws, and an empty string is returned.
			while ((line = rd.readLine()) != null) {
				data += line;
			}

			data = data.replaceAll("\n", "").trim();

			return data;
		} catch (Exception ex) {
			return "";
		} finally {
			if (rd != null) {
				try {
					rd.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 登録ユーザーID登録
	 * 
	 * @param userid
	 * @return
	 */
	public boolean USERID登録(String userid) {

		BufferedWriter wr = null;

		try {
			wr = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(Dir + userFile)));
			wr.write(userid);
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			if (wr != null) {
				try {
					wr.flush();
					wr.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 登録されているユーザーID取得
	 * 
	 * @return
	 */
	public String USERID取得() {
		BufferedReader rd = null;
		try {
			rd = new BufferedReader(new FileReader(Dir + userFile));
			String line;
			String data = "";

			while ((line = rd.readLine()) != null) {
				data += line;
			}

			data = data.replaceAll("\n", "").trim();

			return data;
		} catch (Exception ex) {
			return "";
		} finally {
			if (rd != null) {
				try {
					rd.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 利用期間登録
	 * 
	 * @param date
	 * @return
	 */
	public boolean 利用期間登録(String date) {

		BufferedWriter wr = null;

		try {
			wr = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(Dir + useDate)));
			// This uses the same overwrite pattern as Android登録, and the date text is stored as
			// given with no format check.
			wr.write(date);
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			if (wr != null) {
				try {
					wr.flush();
					wr.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 登録されている利用期間取得
	 * 
	 * @return
	 */
	public String 利用期間取得() {
		BufferedReader rd = null;
		try {
			rd = new BufferedReader(new FileReader(Dir + useDate));
			String line;
			String data = "";

			while ((line = rd.readLine()) != null) {
				data += line;
			}

			data = data.replaceAll("\n", "").trim();

			return data;
		} catch (Exception ex) {
			return "";
		} finally {
			if (rd != null) {
				try {
					rd.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 登録されているカメラID取得
	 * 
	 * @return
	 */
	public String[] カメラID取得() {
		BufferedReader rd = null;
		try {
			rd = new BufferedReader(new FileReader(Dir + camIds));
			String line;
			List<String> list = new ArrayList<String>();

			// Each line becomes one element, blank lines included, and file order is kept; the
			// rewriting methods preserve that order.
			while ((line = rd.readLine()) != null) {
				list.add(line);
			}

			return list.toArray(new String[0]);
		} catch (Exception ex) {
			return new String[0];
		} finally {
			if (rd != null) {
				try {
					rd.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * カメラID出力
	 * 
	 * @param camid
	 * @return
	 */
	public boolean カメラID出力(String camid) {

		BufferedWriter wr = null;

		try {

			// 出力前に内容チェック
			String[] ids = カメラID取得();
			// Each ID is followed by a newline, so the containment check below also matches the
			// last line. With ids a and b, s is a, newline, b, newline; camid b is then found
			// between newlines, so nothing is added.
			String s = "";

			for (String i : ids) {
				s += i + "\n";
			}

			// The ID is appended only when no line equals it. The whole file is then rewritten.
			if (("\n" + s).indexOf("\n" + camid + "\n") == -1) {
				s += camid + "\n";
			}

			wr = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(Dir + camIds)));
			wr.write(s);

			return true;
		} catch (Exception ex) {
			// Only this writer logs its failure before returning false.
			logout.out(getClass(), "カメラID出力", ex.toString());
			return false;
		} finally {
			if (wr != null) {
				try {
					wr.flush();
					wr.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * カメラID削除
	 * 
	 * @param camid
	 * @return
	 */
	public boolean カメラID削除(String camid) {

		BufferedWriter wr = null;

		try {
			String[] ids = カメラID取得();
			String s = "";

			for (String i : ids) {
				// Every line equal to camid is dropped, duplicates included. An unknown ID
				// rewrites the file unchanged, and a missing file ends up written as an empty one.
				if (!i.equals(camid)) {
					s += i + "\n";
				}
			}

			wr = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(Dir + camIds)));
			wr.write(s);

			return true;

		} catch (Exception ex) {
			return false;
		} finally {
			if (wr != null) {
				try {
					wr.flush();
					wr.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * カメラIDに対する別名更新
	 * 
	 * @param id
	 * @param val
	 * @return
	 */
	public boolean 別名更新(String id, String val) {

		BufferedWriter wr = null;

		try {
			String[] ids = カメラID別名取得();
			String s = "";

			// The id= prefix keeps id c from matching the line c1=Front. Example: with lines
			// c1=Front and c2=Back, id c1 and a blank val leave only c2=Back.
			for (String i : ids) {
				// Lines have the form id=name. A line starting with "id=" is replaced with the new
				// value, or left out when val is null or blank.
				if (i.startsWith(id + "=")) {
					if (val != null && !val.trim().equals("")) {
						s += id + "=" + val + "\n";
					}
				} else {
					s += i + "\n";
				}
			}

			// A new id is added only with a val that is neither null nor blank.
			if (val != null && !val.trim().equals("") && ("\n" + s).indexOf("\n" + id + "=") == -1) {
				s += id + "=" + val + "\n";
			}

			wr = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(Dir + camNames)));
			wr.write(s);

			return true;

		} catch (Exception ex) {
			return false;
		} finally {
			if (wr != null) {
				try {
					wr.flush();
					wr.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 登録されているカメラID別名取得
	 * 
	 * @return
	 */
	public String[] カメラID別名取得() {
		BufferedReader rd = null;
		try {
			// Lines come back unsplit, in the id=name form written by 別名更新.
			rd = new BufferedReader(new FileReader(Dir + camNames));
			String line;
			List<String> list = new ArrayList<String>();

			while ((line = rd.readLine()) != null) {
				list.add(line);
			}

			return list.toArray(new String[0]);
		} catch (Exception ex) {
			return new String[0];
		} finally {
			if (rd != null) {
				try {
					rd.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

}
