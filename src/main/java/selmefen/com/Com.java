/*
 * Gathers helpers for an Android app: preference storage, HTTP downloads and text fetches, bitmap
 * decoding and scaling, date and time arithmetic on compact digit strings, conversions that fall
 * back to defaults, and JSON text built from Properties or Hashtable lists. Most members are
 * static and keep no state. The instance methods GetPrefe, SetPrefe, Toast, res2stringCheck and
 * AssetsFileRead read the activity field set by the Com(Activity) constructor. With the
 * no-argument constructor they return a fallback value or throw. The network helpers catch their
 * exceptions, pass them to logout.out, and return an empty, partial or default result instead of
 * throwing. The date helpers cut "yyyyMMdd" or "yyyyMMddHHmmss" strings at fixed offsets, so they
 * need digit strings of exactly that length.
 */
package selmefen.com;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Com {

	/**
	 * Name of the private preferences file that GetPrefe and SetPrefe use. SetPreference and
	 * GetPreference use the default shared preferences instead, so a value written through one
	 * pair is not seen by the other pair.
	 */
	public static String PREFERENCE_NAME = "allgtoolspreferences";
	/**
	 * 英数の変換テーブル
	 */
	public static String[] EM = { "Jan", "Feb", "Mar", "Apr", "May", "Jun","Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * 曜日のテーブル
	 */
	public static String[] WEEK = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
	
	private static final String DATE_PATTERN = "yyyy.MM.dd HH:mm";
	/**
	 * Context for the instance helpers. It stays null when the no-argument constructor is used,
	 * which is how the static helpers build the Com they pass to logout.out.
	 */
	private Activity activity = null;
	
	/**
	 * コンストラクタ
	 */
	public Com(){
	}
	/**
	 * コンストラクタ
	 * @param activity メインアクティビティ
	 */
	public Com(Activity activity){
		this.activity = activity;
	}
	
	Hashtable<String, Hashtable<String, List<Hashtable<String, String>>>> uaInfo = null;

	/**
	 * 環境設定に値をセットする、
	 * @param activity それ
	 * @param key キー
	 * @param val 値
	 */
	public static void SetPreference(Activity activity, String key, String val) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(key, val);
		// commit writes synchronously before it returns, so a GetPreference call made right after
		// this one reads the new value.
		edit.commit();
	}

	/**
	 * 環境設定から値を取得
	 * @param activity それ
	 * @param key キー
	 * @param def 初期値
	 * @return 環境設定にある値
	 */
	public static String GetPreference(Activity activity, String key, String def) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		
		// Returns def only when the key is absent. A stored empty string is returned as it is.
		return pref.getString(key, def);
	}

	/**
	 * ダウンロード
	 * @param address URL
	 * @param save パス
	 * @return ダウンロード成功 true
	 */
	public static boolean Download(String address, String save) {
		// Copies the response body to save in 512-byte chunks and returns true only after the
		// whole body has been copied. Any exception returns false and can leave a partly written
		// file behind.
		FileOutputStream fos = null;
		InputStream is = null;

		try {
			URL url = new URL(address);
			URLConnection urlConnection = url.openConnection();
			is = urlConnection.getInputStream();

			File savefile = new File(save);
			// Append is false, so an existing file at save is truncated before the first byte is
			// written.
			fos = new FileOutputStream(savefile, false);

			byte[] buf = new byte[512];

			while (true) {
				int count = is.read(buf);
				if (count == -1) {
					break;
				}
				fos.write(buf, 0, count);
			}

			return true;
		} catch (Exception e) {
			logout.out(new Com().getClass(), "Download()",e);

			return false;
		} finally {
			// Runs on success and on failure alike, and each close is guarded on its own so a
			// failure in one still lets the other run.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * 拡張子を返す。
	 * @param url URLまたはファイルパス
	 * @return 拡張子。
	 */
	public static String Ext(String url){
		// Takes the last "/" segment, then the text after its last ".", then cuts that text at
		// "?". Example: "h/a/b.tar.gz?x=1" gives segment "b.tar.gz?x=1", last part "gz?x=1",
		// result ".gz".
		try{
			String[] l = url.split("/");
			
			String rtn = l[l.length-1];
			
			// Only the final segment is checked, so "a.b/c" returns "" even though the path
			// contains a dot.
			if(rtn.indexOf(".")==-1){
				return "";
			}
			
			l = rtn.split("\\.");
			
			// A segment made only of dots, such as "...", splits into an empty array because
			// trailing empty strings are dropped, so this returns "".
			if(l.length==0){
				return "";
			}
			
			rtn = l[l.length-1];
			
			if(rtn.indexOf("?")!=-1){
				rtn = rtn.substring(0, rtn.indexOf("?"));
			}
			return "."+rtn;
		}catch(Exception ex){
			logout.out(new Com().getClass(), "Ext()", ex);
			return "";
		}
	}

	/**
	 * Downloads u to the file out with a GET request. Any exception or OutOfMemoryError hands the
	 * work to the three-argument overload with attempt count 1. The path out is returned whether
	 * or not a download succeeded, so the caller has to check the file itself.
	 */
	public String GetWebImage(String u, String out) {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			URL url = new URL(u);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.connect();
			is = conn.getInputStream();

			fos = new FileOutputStream(out);

			byte[] buf = new byte[1024];

			while (true) {
				int count = is.read(buf);
				// The loop stops at a read count of 0 as well as at -1, so the copy ends at the
				// first empty read.
				if (count <= 0) {
					break;
				}
				fos.write(buf, 0, count);
			}

			return out;
		} catch (java.lang.OutOfMemoryError e) {
			logout.out(new Com().getClass(), "GetWebImage()OutOfMemoryError",e);
			return GetWebImage(u, out, 1);
		} catch (Exception e) {
			logout.out(new Com().getClass(), "GetWebImage()",e);
			return GetWebImage(u, out, 1);
		} finally {
			try {
				if (conn != null) {
					conn.disconnect();
				}
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Retries the download once per call and recurses with r + 1 on failure. Starting from r = 1,
	 * attempts run for r = 1 through 9, and at r = 10 the method returns out without connecting.
	 * That makes ten tries in all, counting the first one.
	 */
	public String GetWebImage(String u, String out, int r) {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;

		if (r < 10) {
			try {
				logout.out(new Com().getClass(), "GetWebImage() リカバー",r+"回目");
				URL url = new URL(u);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.connect();
				is = conn.getInputStream();

				// Each attempt reopens out without append, so a partial file from an earlier
				// attempt is overwritten.
				fos = new FileOutputStream(out);

				byte[] buf = new byte[1024];

				while (true) {
					int count = is.read(buf);
					if (count <= 0) {
						break;
					}
					fos.write(buf, 0, count);
				}

				return out;
			} catch (java.lang.OutOfMemoryError e) {
				logout.out(new Com().getClass(), "GetWebImage()OutOfMemoryError",e);
				// The recursive retry runs inside this catch, so this attempt's finally, which
				// closes its connection and streams, runs only after every nested retry has
				// returned.
				return GetWebImage(u, out, r + 1);
			} catch (Exception e) {
				logout.out(new Com().getClass(), "GetWebImage()",e);
				return GetWebImage(u, out, r + 1);
			} finally {
				try {
					if (conn != null) {
						conn.disconnect();
					}
					if (is != null) {
						is.close();
					}
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				} catch (Exception e) {
				}
			}
		}

		return out;
	}

	/**
	 * Posts parameta, then scans the response lines for the first one that mentions "charset" and
	 * maps it to a known encoding name. Returns "utf-8" for a -1 status, when no line names a
	 * charset, when the first charset line names no known encoding, and on any exception. A 4xx or
	 * 5xx status makes getInputStream throw, which also yields "utf-8".
	 */
	public String GetHttpEncoding(String http_address, String parameta) {
		HttpURLConnection uc = null;
		InputStream is = null;
		BufferedReader reader = null;
		OutputStream os = null;
		PrintStream ps = null;
		try {
			logout.out(new Com().getClass(), "HttpConnection()", "URL:"+http_address);
			logout.out(new Com().getClass(), "HttpConnection()", "POST:"+parameta);
			
			URL url = new URL(http_address);
			uc = (HttpURLConnection) url.openConnection();
			// Automatic redirects are off so that a 301 or 302 is seen here and followed by the
			// recursive call below.
			uc.setInstanceFollowRedirects(false);

			uc.setDoOutput(true);

			os = uc.getOutputStream();
			ps = new PrintStream(os);
			ps.print(parameta);
			ps.close();

			is = uc.getInputStream();
			logout.out(new Com().getClass(), "GdataContacts()", "レスポンスコード[" + uc.getResponseCode() + "]レスポンスメッセージ["+ uc.getResponseMessage()+"]");
			
			// getResponseCode returns -1 when the response is not valid HTTP.
			if(uc.getResponseCode()==-1){
				return "utf-8";
			}
			// Follows the Location header with an empty body. Each hop adds one recursion level.
			if(uc.getResponseCode()==302||uc.getResponseCode()==301){
				return GetHttpEncoding(uc.getHeaderField("location"),"");
			}
			
			// Uses the default charset, which is enough because only ASCII encoding names are
			// searched for.
			reader = new BufferedReader(new InputStreamReader(is));
			
			while (true) {
				String str = reader.readLine();
				if (str == null) {
					break;
				}
				// Lines are lowercased before matching, so "Charset=Shift_JIS" matches
				// "shift_jis". The first name that matches in this chain wins, and only the first
				// charset line is examined, because an unknown name breaks out of the loop.
				if(str.toLowerCase().indexOf("charset")==-1){
					continue;
				}
				if(str.toLowerCase().indexOf("utf-8")!=-1){
					return "utf-8";
				}else if(str.toLowerCase().indexOf("utf-16")!=-1){
					return "utf-16";
				}else if(str.toLowerCase().indexOf("shift-jis")!=-1){
					return "shift-jis";
				}else if(str.toLowerCase().indexOf("ms932")!=-1){
					return "ms932";
				}else if(str.toLowerCase().indexOf("iso-2022-jp")!=-1){
					return "iso-2022-jp";
				}else if(str.toLowerCase().indexOf("euc-jp")!=-1){
					return "euc-jp";
				}else if(str.toLowerCase().indexOf("shift_jis")!=-1){
					return "shift_jis";
				}else if(str.toLowerCase().indexOf("iso-8859-1")!=-1){
					return "iso-8859-1";
				}else if(str.toLowerCase().indexOf("windows-31j")!=-1){
					return "windows-31j";
				}else if(str.toLowerCase().indexOf("ms932")!=-1){
					return "ms932";
				}else{
					// 未知の charset 指定は既定値にする
					break;
				}
			}

			// Reached when the body has no charset line or names an encoding outside the list.
			return "utf-8";
		} catch (Exception e) {
			logout.out(new Com().getClass(), "HttpConnection()",e);

			return "utf-8";
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (reader != null) {
					reader.close();
				}
				if (uc != null) {
					uc.disconnect();
				}
				if (os != null) {
					os.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * First tries a GET of http_address + "?" + parameta with Apache HttpClient. A status below
	 * 400 yields the body lines joined without separators, and a status of 400 or more yields an
	 * empty builder. Only an IOException from the GET leads to a POST through HttpURLConnection.
	 * Every other failure returns an empty builder.
	 */
	public StringBuilder HttpConnection(String http_address, String parameta,String enc) {
		HttpURLConnection uc = null;
		StringBuilder ssb = new StringBuilder();
		InputStream is = null;
		BufferedReader reader = null;
		OutputStream os = null;
		PrintStream ps = null;	
		String sReturn;
		try {
			logout.out(new Com().getClass(), "HttpConnection()", "URL:"+http_address);
			logout.out(new Com().getClass(), "HttpConnection()", "POST:"+parameta);

			HttpClient objHttp = new DefaultHttpClient();
			HttpParams params = objHttp.getParams();
			// Both the connect timeout and the read timeout are 60 seconds, for the GET only. The
			// POST fallback keeps the HttpURLConnection defaults.
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);

			sReturn = "";
			InputStream objStream = null;
			InputStreamReader objReader = null;
			BufferedReader objBuf = null;

			try
			{
				// The "?" is appended even when parameta is empty, so the URL ends in a bare "?".
				HttpGet objGet = new HttpGet(http_address+"?"+parameta);
				// サーバからの応答を処理
				HttpResponse objResponse = objHttp.execute(objGet);
				int statusCode = objResponse.getStatusLine().getStatusCode();

				if (statusCode < 400)
				{
					objStream = objResponse.getEntity().getContent();
					// No charset is given here, so enc affects only the POST fallback. The GET
					// body is read with the default charset.
					objReader = new InputStreamReader(objStream);

					objBuf = new BufferedReader(objReader);
					StringBuilder objJson = new StringBuilder();
					String sLine;
					while ((sLine = objBuf.readLine()) != null)
					{
						objJson.append(sLine);
					}

					sReturn = objJson.toString();

				}
				// Replaces ssb. After a status of 400 or more, sReturn is still "", so the result
				// is empty.
				ssb = new StringBuilder(sReturn);
			}
			catch (IOException e) {
				// GET が失敗した場合は HttpURLConnection で POST し直す
				uc = (HttpURLConnection) new URL(http_address).openConnection();
				// Unlike the other helpers, this fallback follows redirects automatically. The
				// 301/302 check below therefore sees only redirects that HttpURLConnection does
				// not follow itself, such as a switch between http and https.
				uc.setInstanceFollowRedirects(true);
				uc.setDoOutput(true);
				// Lists the default request headers, printing them to standard error and passing
				// them to logout.out, before the body is written.
				uc.getRequestProperties().keySet();
				Map<String, List<String>> req_headers = uc.getRequestProperties();
				Iterator<String> it = req_headers.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					System.err.println(key + ": " + req_headers.get(key));
					logout.out(this.getClass(), "HttpConnection()", key + " = " + req_headers.get(key));
				}

				os = uc.getOutputStream();
				ps = new PrintStream(os);
				ps.print(parameta);
				ps.close();

				is = uc.getInputStream();
				logout.out(new Com().getClass(), "GdataContacts()", "レスポンスコード[" + uc.getResponseCode() + "]レスポンスメッセージ["+ uc.getResponseMessage()+"]");

				// -1 means the response was not valid HTTP. An empty builder is returned without
				// reading.
				if(uc.getResponseCode()==-1){
					return new StringBuilder();
				}
				if(uc.getResponseCode()==302||uc.getResponseCode()==301){
					// Follows the redirect by a fresh call with empty parameters. That call tries
					// the GET path first again.
					return HttpConnection(uc.getHeaderField("location"),"",enc);
				}

				// The fallback is the only path that decodes the body with enc. An unsupported
				// name throws and leads to the outer catch, which returns an empty builder.
				reader = new BufferedReader(new InputStreamReader(is,enc));

				String str = null;

				while (true) {
					str = reader.readLine();
					if (str == null) {
						break;
					}
					ssb.append(str);
				}
			}
			finally
			{
				try
				{
					if (objStream != null)
					{
						objStream.close();
					}
				}
				catch (Exception ex)
				{
				}

				try
				{
					if (objReader != null)
					{
						objReader.close();
					}
				}
				catch (Exception ex)
				{
				}
				try
				{
					// The HttpClient is created on every call, so its connection manager is shut
					// down here whichever path ran.
					objHttp.getConnectionManager().shutdown();
				}
				catch (Exception ex)
				{
				}
			}
		} catch (UnknownHostException ue){
			// An unknown host first fails the GET, which is an IOException and so leads to the
			// fallback. The fallback fails the same way and lands here.
			logout.out(this.getClass(),"Download2() UnknownHostException",ue);
			
			return new StringBuilder();
		} catch(java.lang.OutOfMemoryError ooe){
			logout.out(this.getClass(),"Download2() MEMOERROR",ooe);
			
			return new StringBuilder();
		} catch (Exception e) {
			logout.out(new Com().getClass(), "HttpConnection()",e);

			return new StringBuilder();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (reader != null) {
					reader.close();
				}
		        if (uc != null) {
		        	uc.disconnect();
		        }
				if (os != null) {
					os.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
			}
			// Runs on every exit, including the early returns inside the inner try.
			logout.out(new Com().getClass(), "HttpConnection()", "END---");
		}
		return ssb;
	}

	/**
	 * Posts parameta without following redirects and decodes each response line with enc into a
	 * new list entry. On any exception it returns the lines read so far, which is an empty list
	 * when the request itself fails, for example on a 4xx status or an unsupported enc.
	 */
	public static List<String> HttpConnectionList(String http_address, String parameta,String enc) {
		HttpURLConnection uc = null;
		InputStream is = null;
		BufferedReader reader = null;
		OutputStream os = null;
		PrintStream ps = null;

		List<String> list = new ArrayList<String>();
		
		try {
			logout.out(new Com().getClass(), "HttpConnection()", "URL:"+http_address);
			logout.out(new Com().getClass(), "HttpConnection()", "POST:"+parameta);
			
			URL url = new URL(http_address);
			uc = (HttpURLConnection) url.openConnection();
			uc.setInstanceFollowRedirects(false);

			uc.setDoOutput(true);

			os = uc.getOutputStream();
			ps = new PrintStream(os);
			ps.print(parameta);
			ps.close();

			is = uc.getInputStream();
			logout.out(new Com().getClass(), "GdataContacts()", "レスポンスコード[" + uc.getResponseCode() + "]レスポンスメッセージ["+ uc.getResponseMessage()+"]");
			reader = new BufferedReader(new InputStreamReader(is,enc));

			String str = null;
			
			while (true) {
				str = reader.readLine();
				if (str == null) {
					break;
				}
				list.add(str);
			}
		} catch (Exception e) {
			logout.out(new Com().getClass(), "HttpConnection()",e);

			return list;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (reader != null) {
					reader.close();
				}
		        if (uc != null) {
		        	uc.disconnect();
		        }
				if (os != null) {
					os.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
			}
		}
				
		return list;
	}
	/**
	 * Same as the three-argument form, but declares the body as form-urlencoded.
	 */
	public static List<String> HttpConnectionList(String http_address, String parameta,String enc,String auth_qt) {
		HttpURLConnection uc = null;
		InputStream is = null;
		BufferedReader reader = null;
		OutputStream os = null;
		PrintStream ps = null;

		List<String> list = new ArrayList<String>();
		
		try {
			logout.out(new Com().getClass(), "HttpConnection()", "URL:"+http_address);
			logout.out(new Com().getClass(), "HttpConnection()", "POST:"+parameta);
			
			URL url = new URL(http_address);
			uc = (HttpURLConnection) url.openConnection();
			uc.setInstanceFollowRedirects(false);
			// Request properties have to be set before getOutputStream opens the connection.
			// Setting them afterwards throws IllegalStateException.
			uc.setRequestProperty("Content-Type","application/x-www-form-urlencoded; charset=UTF8"); 
			
			uc.setDoOutput(true);

			os = uc.getOutputStream();
			ps = new PrintStream(os);
			ps.print(parameta);
			ps.close();

			is = uc.getInputStream();
			logout.out(new Com().getClass(), "GdataContacts()", "レスポンスコード[" + uc.getResponseCode() + "]レスポンスメッセージ["+ uc.getResponseMessage()+"]");
			reader = new BufferedReader(new InputStreamReader(is,enc));

			String str = null;
			
			while (true) {
				str = reader.readLine();
				if (str == null) {
					break;
				}
				list.add(str);
			}
		} catch (Exception e) {
			logout.out(new Com().getClass(), "HttpConnection()",e);

			return list;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (reader != null) {
					reader.close();
				}
		        if (uc != null) {
		        	uc.disconnect();
		        }
				if (os != null) {
					os.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
			}
		}
				
		return list;
	}
	/**
	 * TimeOut is in milliseconds and is applied to both connecting and reading. A value of 0 means
	 * no timeout, and a negative value makes the setters throw IllegalArgumentException, which the
	 * catch turns into an empty list.
	 */
	public static List<String> HttpConnectionList(String http_address, String parameta,String enc,int TimeOut) {
		HttpURLConnection uc = null;
		InputStream is = null;
		BufferedReader reader = null;
		OutputStream os = null;
		PrintStream ps = null;

		List<String> list = new ArrayList<String>();
		
		try {
			logout.out(new Com().getClass(), "HttpConnection()", "URL:"+http_address);
			logout.out(new Com().getClass(), "HttpConnection()", "POST:"+parameta);
			
			URL url = new URL(http_address);
			uc = (HttpURLConnection) url.openConnection();
			
			uc.setReadTimeout(TimeOut);
			uc.setConnectTimeout(TimeOut);
			
			uc.setInstanceFollowRedirects(false);

			uc.setDoOutput(true);

			os = uc.getOutputStream();
			ps = new PrintStream(os);
			ps.print(parameta);
			ps.close();

			is = uc.getInputStream();
			logout.out(new Com().getClass(), "GdataContacts()", "レスポンスコード[" + uc.getResponseCode() + "]レスポンスメッセージ["+ uc.getResponseMessage()+"]");
			reader = new BufferedReader(new InputStreamReader(is,enc));

			String str = null;
			
			while (true) {
				str = reader.readLine();
				if (str == null) {
					break;
				}
				list.add(str);
			}
		} catch (Exception e) {
			logout.out(new Com().getClass(), "HttpConnection()",e);

			return list;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (reader != null) {
					reader.close();
				}
		        if (uc != null) {
		        	uc.disconnect();
		        }
				if (os != null) {
					os.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
			}
		}
				
		return list;
	}

	/**
	 * Same request as HttpConnectionList, but the lines are collected into one builder. On failure
	 * the text read so far is returned.
	 */
	public static StringBuilder NewHttpConnection(String http_address, String parameta,String enc) {
		HttpURLConnection uc = null;
		StringBuilder sb = new StringBuilder();
		InputStream is = null;
		BufferedReader reader = null;
		OutputStream os = null;
		PrintStream ps = null;
		
		try {
			logout.out(new Com().getClass(), "HttpConnection()", "URL:"+http_address);
			logout.out(new Com().getClass(), "HttpConnection()", "POST:"+parameta);
			
			URL url = new URL(http_address);
			uc = (HttpURLConnection) url.openConnection();
			uc.setInstanceFollowRedirects(false);

			uc.setDoOutput(true);

			os = uc.getOutputStream();
			ps = new PrintStream(os);
			ps.print(parameta);
			ps.close();

			is = uc.getInputStream();
			logout.out(new Com().getClass(), "GdataContacts()", "レスポンスコード[" + uc.getResponseCode() + "]レスポンスメッセージ["+ uc.getResponseMessage()+"]");
			reader = new BufferedReader(new InputStreamReader(is,enc));

			String str = null;
			
			while (true) {
				str = reader.readLine();
				if (str == null) {
					break;
				}
				// A "\n" is put back after each line, so line breaks survive, unlike the joined
				// output of HttpConnection.
				sb.append(str+"\n");
			}
		} catch (Exception e) {
			logout.out(new Com().getClass(), "NewHttpConnection()",e);

			return sb;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (reader != null) {
					reader.close();
				}
		        if (uc != null) {
		        	uc.disconnect();
		        }
				if (os != null) {
					os.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
			}
		}
				
		return sb;
	}

	
	/**
	 * Inflates with no parent, so the root LayoutParams declared in the XML are not generated for
	 * the returned view.
	 */
	public static View GetView(Activity act,int id){
		  return LayoutInflater.from(act).inflate(id, null);
	}
	
	/**
	 * Returns "" for a missing key, and null when the lookup throws, for example when activity is
	 * null.
	 */
	public String GetPrefe(String keys){
		String rtn = null;
		try{
			SharedPreferences pref = activity.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
			rtn = pref.getString(keys, "");
		}catch(Exception e){
		}
		return rtn;
	}
	/**
	 * Returns def for a missing key and also when the lookup throws.
	 */
	public String GetPrefe(String keys,String def){
		String rtn = def;
		try{
			SharedPreferences pref = activity.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
			rtn = pref.getString(keys, def);
		}catch(Exception e){
		}
		return rtn;
	}
	/**
	 * Failures, including a null activity, are ignored, so nothing tells the caller whether the
	 * value was stored.
	 */
	public void SetPrefe(String key,String value){
		try{
			SharedPreferences pref = activity.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(key, value);
			edit.commit();
		}catch(Exception e){
		}
	}
	
	/**
	 * Returns null on any exception. decodeStream also returns null when the bytes are not an
	 * image it can decode.
	 */
	public static Bitmap getBitmapFromURL(String src) {
	    HttpURLConnection connection = null;
	    InputStream input = null;
	    try {
	        URL url = new URL(src);
	        connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        input = connection.getInputStream();
	        // The stream is decoded in full before the finally closes it and disconnects.
	        return BitmapFactory.decodeStream(input);
	    } catch (Exception e) {
	    	logout.out(new Com().getClass(), "getBitmapFromURL()", e.toString());
	        return null;
	    }finally{
	    	try{
		    	if(input!=null){
		    		input.close();
		    	}
		    	if(connection!=null){
		    		connection.disconnect();
		    	}
	    	}catch(Exception ex){}
	    }
	}
	
	/**
	 * Takes ownership of bm: it is recycled, so the caller must not use it afterwards, unless the
	 * size is unchanged and bm itself is returned. Example: 200x100 to 100x100 gives scales 0.5
	 * and 1.0.
	 */
	public static Bitmap BitmapResize(Bitmap bm, int newWidth, int newHeight) {
	    // 画像の大きさを取得
	    int width = bm.getWidth();
	    // The sizes are divided as floats, so a 100-pixel target on a 300-pixel side gives a
	    // factor of about 0.333 rather than 0.
	    int height = bm.getHeight();
	    // 変更比率を算出
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;

	    Matrix matrix = new Matrix();
	    matrix.postScale(scaleWidth, scaleHeight);

	    // The scale is applied to the whole source rectangle with filtering on, so the result is
	    // newWidth by newHeight up to rounding.
	    Bitmap rBit = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	    if(bm!=null && bm!=rBit){
	    	bm.recycle();
	    }
	    return rBit;
	}

	/**
	 * bm is recycled in finally even when createBitmap throws; the caller must not use it after
	 * the call, unless a rotation of 0 returns bm itself.
	 */
	public static Bitmap BitmapRotate(Bitmap bm, float rotate) {
		Bitmap rBit = null;
		try{
			// 画像の大きさを取得
			int width = bm.getWidth();
			int height = bm.getHeight();

			Matrix matrix = new Matrix();
			matrix.postRotate(rotate);

			// rBit is assigned inside the return so that the finally can compare it with bm. A
			// rotation of 90 turns a 200x100 bitmap into 100x200.
			return rBit = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		}finally{
			try{
				if(bm!=null && bm!=rBit){
					
				    bm.recycle();
				}
			}catch(Exception e){}
		}
	}

	/**
	 * Compresses into memory and returns the encoded bytes. quality runs from 0 to 100 and has no
	 * effect for lossless formats such as PNG.
	 */
	public static byte[] bmp2data(Bitmap src,Bitmap.CompressFormat format,int quality ) {
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
	    src.compress( format , quality , os );
	    return os.toByteArray();
	}
	
	public static Bitmap res2bmp(Activity act,int id)
	{
		return BitmapFactory.decodeResource(act.getResources( ) ,id );
	}

	public static Drawable res2draw(Activity act,int id){
		return act.getResources( ).getDrawable(id);
	}
	/**
	 * ドローアブルからビットマップを取得する
	 * @param dr ドローアブル
	 * @return ビットマップ
	 */
	public static Bitmap draw2bmp(Drawable dr){
		// Throws ClassCastException when dr is not a BitmapDrawable, for example a shape or color
		// drawable.
		return ((BitmapDrawable)dr).getBitmap();
	}
	/**
	 * ビットマップからドローアブルを取得する
	 * @param bmp ビットマップ
	 * @return ドローアブル
	 */
	public static Drawable bmp2draw(Bitmap bmp){
		return new BitmapDrawable(bmp);
	}
	/**
	 * ファイルパスからビットマップを取得します。
	 * @param path ファイルパス
	 * @return ビットマップデータ
	 */
	public static Bitmap path2bmp(String path)
	{
		return path2bmpVer2(path);
	}
	/**
	 * Decodes in two passes. The first reads only the bounds, the second decodes with a sample
	 * size based on a 380x420 limit. Example: 1600x1200 gives 1600/380 + 1 = 5 and 1200/420 + 1 =
	 * 3, so the scale is 5. Because of the + 1, an image exactly 380 wide already gets a scale of
	 * 2.
	 */
	public static Bitmap path2bmpVer2(String path){
		// 画像の読込み
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // 幅・高さが画像の最大サイズを超えていたら縮小して読み込み
        int maxW = 380;
        int maxH = 420;
        // Integer division rounds down, and the + 1 keeps the scale at 1 or above for any image
        // smaller than the limits.
        int scaleW = opt.outWidth / maxW + 1;
        int scaleH = opt.outHeight / maxH + 1;
        int scale = Math.max(scaleW, scaleH);
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, opt);
	}
	/**
	 * Same two-pass decode as path2bmpVer2 with caller limits. A maxW or maxH of 0 throws
	 * ArithmeticException.
	 */
	public static Bitmap path2bmp(String path,int maxW,int maxH)
	{
        // 画像の読込み
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // 幅・高さが画像の最大サイズを超えていたら縮小して読み込み
        int scaleW = opt.outWidth / maxW + 1;
        int scaleH = opt.outHeight / maxH + 1;
        int scale = Math.max(scaleW, scaleH);
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, opt);
	
	}
	public static Bitmap path2bmp(String path,int size)
	{
		BitmapFactory.Options  opts = new BitmapFactory.Options();
		// A value of 1 or less decodes at full size.
		opts.inSampleSize = size;	// 取込みサイズを1/sizeに縮小
		return BitmapFactory.decodeFile(path,opts);
	}
	/**
	 * An IOException from opening the asset reaches the caller. The finally still closes the
	 * stream when decoding fails.
	 */
	public static Bitmap asstes2bmp(Activity activity,String path) throws IOException{
		InputStream is = null;
		try
		{
			is = activity.getResources().getAssets().open( path );
			return BitmapFactory.decodeStream(is);
		}
		finally
		{
			if(is!=null)
			{
				is.close();
			}
		}
	}

	public void Toast(String s){
		try{
			// Shown with LENGTH_LONG. Any failure, such as a null activity, is ignored.
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
		}catch(Exception e){}
	}
	/**
	 * プロパティに変換
	 * @param lines key=value 形式の行
	 * @return Properties
	 */
	public static Properties LinesToProp(String[] lines)
	{
		// Splits on every "=", so "a=b=c" stores a -> b. A non-empty line with no "=" (or with
		// nothing after it) throws inside its own try, so that line is skipped and the rest kept.
		Properties prop = new Properties();
		for(String line:lines){
			try{
				// A null element throws NullPointerException inside the try, so it is skipped in
				// the same way as a malformed line.
				if(!line.equals("")){
					String[] vals = line.split("=");
					prop.setProperty(vals[0], vals[1]);
				}
			}catch(Exception ex){}
		}
		return prop;
	}
	/**
	 * オブジェクトの文字列変換（エラーの場合はブランクを返却）
	 * @param o
	 * @return
	 */
	public static String nc(Object o)
	{
		// Returns "" for null and also when toString throws.
		String val="";
		try
		{
			if(o==null)
			{
				val = "";
			}
			else
			{
				val = o.toString();
			}
		}
		catch(Exception ex)
		{
			
		}
		return val;
	}
	/**
	 * オブジェクトの変換（nullの場合はブランクを返却）
	 * @param o
	 * @return
	 */
	public static Object noc(Object o)
	{
		
		// Returns o itself, not its string form, and "" only for null.
		Object val="";
		try
		{
			if(o==null)
			{
				val = "";
			}
			else
			{
				val = o;
			}
		}
		catch(Exception ex)
		{
			
		}
		return val;
	}
	/**
	 * オブジェクトの数値変換（ｉｎｔ）（エラーの場合は0を返却）
	 * @param o
	 * @return
	 */
	public static int zc(Object o)
	{
		int val=0;
		try
		{
			// Parses as a float and truncates toward zero. "12.9" gives 12, "-3.7" gives -3 and "
			// 5 " gives 5. Null or text that is not a number gives 0. Large values lose precision:
			// "16777217" gives 16777216, and values beyond the int range clamp to
			// Integer.MAX_VALUE or MIN_VALUE.
			val = (int)Float.parseFloat(o.toString().trim());
		}
		catch(Exception ex)
		{
			
		}
		return val;
	}
	/**
	 * オブジェクトの数値変換（ｆｌｏａｔ）（エラーの場合は0を返却）
	 * @param o
	 * @return
	 */
	public static float fc(Object o)
	{
		float val=0;
		try
		{
			// Null or text that is not a number gives 0. Surrounding spaces are trimmed first.
			val = Float.parseFloat(o.toString().trim());
		}
		catch(Exception ex)
		{
			
		}
		return val;
	}
	/**
	 * オブジェクトの数値変換（ｄｏｕｂｌｅ）（エラーの場合は0を返却）
	 * @param o
	 * @return
	 */
	public static double dc(Object o)
	{
		double val=0;
		try
		{
			// Null or text that is not a number gives 0.0.
			val = Double.parseDouble(o.toString().trim());
		}
		catch(Exception ex)
		{
			
		}
		return val;
	}
	/**
	 * オブジェクトの数値変換（ｌｏｎｇ）（エラーの場合は0を返却）
	 * @param o
	 * @return
	 */
	public static long lc(Object o)
	{
	long val=0;
		try
		{
			// Parses with parseLong, so "12.5" fails and gives 0, unlike zc, which gives 12.
			val = Long.parseLong(o.toString().trim());
		}
		catch(Exception ex)
		{
			
		}
		return val;
	}
	/**
	 * 14桁の日時を yyyy/MM/dd HH:mm:ss 形式に変換
	 * @return
	 */
	public static String dt14変換(String dt14){
		// Example: "12345678901234" becomes "1234/56/78 90:12:34". With a shorter input the text
		// built so far is returned: ten digits give "1234/56/78 90:".
		String val = "";
		try{
			val = val+dt14.substring(0,4)+"/";
			val = val+dt14.substring(4,6)+"/";
			val = val+dt14.substring(6,8)+" ";
			val = val+dt14.substring(8,10)+":";
			val = val+dt14.substring(10,12)+":";
			val = val+dt14.substring(12,14);
		}catch(Exception ex){}
		
		return val;
	}
	/**
	 * 文字列を日付に変換
	 * @param value 日付文字列
	 * @param format フォーマット
	 * @return 正常な値をしていタラ日付けを　NULL はエラー
	 */
	public static Date Str2Date(String value,String format){
		// 初期化
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// 格納形式
		Date date = null;

		try {
		  // Only ParseException is caught, so a null value throws NullPointerException to the
		  // caller. Parsing is lenient and reads only as much text as the pattern needs, so
		  // out-of-range fields roll over and trailing text is ignored.
		  date = sdf.parse(value);
		} catch(ParseException ex){
			// 入力文字列のフォーマットとSimpleDateFormatのフォーマットが違うとParseExceptionが発生
		}
		return date;
	}
	/**
	 * お金に変換
	 * @param i
	 * @return
	 */
	public static String Money(int i) {
		String val = "0";
		try {
			// The yen sign is literal text in the pattern. 1234567 gives "¥1,234,567" and -1234
			// gives "-¥1,234".
			val = new DecimalFormat("¥###,###,###,###").format(i);
		} catch (Exception e) {
		}
		return val;
	}	
	
	/**
	 * ファイルサイズを求める
	 */
	public static String Size(long fileSize,int keta) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern("0");
		df.setMaximumFractionDigits(keta);
		df.setMinimumFractionDigits(keta);

		// Converts bytes to mebibytes with exactly keta fraction digits and half-even rounding.
		// 1572864 bytes is 1.5, which prints "1.5" with keta 1 and "2" with keta 0. The decimal
		// separator follows the default locale.
		return df.format(new Double(((double)fileSize / 1024) / 1024));
	}
	/**
	 * 日付を文字列に変換
	 * @param date 日付
	 * @param format フォーマット
	 * @return 日付文字列
	 * @throws Exception 変換できない場合はエラー
	 */
	public static String Date2Str(Date date,String format) throws Exception{
		// 初期化
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		// A null date throws NullPointerException and a bad pattern throws
		// IllegalArgumentException. Both reach the caller.
		return sdf.format(date);
	}
	/**
	 * 日付を文字列に変換
	 * @param date 日付
	 * @param format フォーマット
	 * @param defstring 変換できない場合の値
	 * @return 日付文字列
	 */
	public static String Date2Str(Date date,String format,String defstring){
		String value = defstring;
		try{
			// 初期化
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// A null date or a bad pattern leaves value at defstring.
			value = sdf.format(date);
		}catch(Exception e){}
		
		return value;
	}
	/**
	 * ログ文字列をファイルに出力します、
	 */
	public void FileOutPut(String logs) 
	{
		// Appends the UTF-8 bytes of logs to a fixed file on external storage and adds no newline
		// of its own. Every failure is ignored.
		FileOutputStream bw = null;
		try
		{
			Date ndate = new Date();
			String format = "yyyyMMddhhmmssSSS";
			// 初期化
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			sdf.format(ndate);
			String FILE = "/sdcard/sounan.log";
			// true opens the file for appending, so earlier output is kept.
			bw = new FileOutputStream(FILE,true);

			
			bw.write(logs.getBytes("UTF-8"));
		} 
		catch(Exception e)
		{
		}
		finally
		{
			try{
				// When opening failed, bw is null and this throws NullPointerException, which the
				// empty catch absorbs.
				bw.flush();
				bw.close();
			}catch(Exception e){}
		}
	}
	/**
	 * 確認ダイアログ
	 * @param title　タイトル
	 * @param msg 内容
	 * @return	OKはtrue
	 */
	public boolean ConfirmDialog(String title,String msg){
		return true;
	}
	
	
	/**
	 * 文字に変換
	 * @param value 文字列
	 * @param from 切り取り文字列開始
	 * @param to 切り取り文字列終了
	 * @return String[0] は 取り取った文字列 String[1]は残り
	 */
	public static String[] moji文字抜出Next(String value,String from,String to){
		// str[1] starts after the first to that follows from, the one that closed str[0].
		// Example: "a[b]c[d]" with "[" and "]" -> {"b", "c[d]"}.
		String[] str = new String[2];
		
		str[0]= moji文字抜出(value,from,to,null);
		str[1]= value.substring(value.indexOf(to, value.indexOf(from)+from.length())+to.length());
		return str;
	}
	public static View CustomView(Activity activity,int id){
        return LayoutInflater.from(activity).inflate(id , null);
	}
	/**
	 * 文字に変換
	 * @param value 文字列
	 * @param from 切り取り文字列開始
	 * @param to 切り取り文字列終了
	 * @return 取り取った文字列。
	 */
	public static String moji文字抜出(StringBuilder value,String from,String to){
		return moji文字抜出(value.toString(),from,to,null);
	}
	/**
	 * 文字に変換
	 * @param value 文字列
	 * @param from 切り取り文字列開始
	 * @param to 切り取り文字列終了
	 * @return 取り取った文字列。
	 */
	public static String moji文字抜出(StringBuilder value,String from,String to,String enc){
		return moji文字抜出(value.toString(),from,to,enc);
	}
	/**
	 * 文字に変換
	 * @param value 文字列
	 * @param from 切り取り文字列開始
	 * @param to 切り取り文字列終了
	 * @return 取り取った文字列。
	 */
	public static String moji文字抜出(String value,String from,String to){
		return moji文字抜出(value,from,to,null);
	}
	/**
	 * 文字に変換
	 * @param value 文字列
	 * @param from 切り取り文字列開始
	 * @param to 切り取り文字列終了
	 * @return 取り取った文字列。
	 */
	public static String moji文字抜出(String value,String from,String to,String enc){
		// Returns the text between the first from and the next to after it, or "" when from or to
		// is not found. A non-null enc URL-decodes the result, so "%20" becomes a space.
		String ret = "";
		try{
			int fm = value.indexOf(from);
			if(fm==-1)return ret;
			int tm = value.indexOf(to, fm+from.length());
			
			if(enc==null){
				ret = value.substring(fm+from.length(), tm);
			}else{
				// enc names the charset the decoder uses. An unknown name throws and gives "".
				// Decoding also turns "+" into a space.
				ret = URLDecoder.decode(value.substring(fm+from.length(), tm),enc);
			}
		}catch(Exception e){}
		return ret;
	}

	public static String today(String format){

		Date ndate = new Date();
		
		// A null or empty format falls back to "yyyyMMdd" for the current date.
		if(format==null||format.equals("")){
			format = "yyyyMMdd";
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat(format);
	    
	    return sdf.format(ndate);

	}
	
	public static String format(String date,String format){

		// Parses with the Date(String) constructor, which throws IllegalArgumentException on text
		// it cannot read. Nothing here catches it.
		Date ndate = new Date(date);
		
		if(format==null||format.equals("")){
			format = "yyyyMMdd";
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat(format);
	    
	    return sdf.format(ndate);

	}
	
	/**
	 * 日付変換
	 * @param hiduke
	 * @param flg 0→YY年MM月DD日
	 * 1→YY/MM/DD
	 * 2→YY-MM-DD
	 * @return
	 */
	public static String hiduke日付変換(String hiduke,int flg){
		// Example: "12345678" with flg 1 gives "1234/56/78". Characters after the eighth are
		// dropped. Any other flg, or an input shorter than 8 characters, returns the input
		// unchanged.
		try{
			if(flg==0){
				hiduke = hiduke.substring(0,4)+"年"+hiduke.substring(4,6)+"月"+hiduke.substring(6,8)+"日"; 
			}else if(flg==1){
				hiduke = hiduke.substring(0,4)+"/"+hiduke.substring(4,6)+"/"+hiduke.substring(6,8); 
			}else if(flg==2){
				hiduke = hiduke.substring(0,4)+"-"+hiduke.substring(4,6)+"-"+hiduke.substring(6,8); 
			}
		}catch(Exception e){}
		return hiduke;
	}
	/**
	 * 日付加算
	 * @param hiduke 日付
	 * @param flg 0→YY年加算　1→MM月加算　2→DD日　加算
	 * @param val 加算する値
	 * @return
	 */
	public static String hiduke加算(String hiduke,int flg,int val) throws Exception{
		Calendar cal = Calendar.getInstance();
		// The month is reduced by 1 because Calendar months start at 0. The time-of-day fields
		// keep the current clock values, and day values past the month end roll forward.
		cal.set(zc(hiduke.substring(0,4)), zc(hiduke.substring(4,6)) -1, zc(hiduke.substring(6,8)));

		if(flg==0){
			cal.add(java.util.Calendar.YEAR, val);
		}
		// Adding months clamps the day to the end of the target month, so day 31 plus one month
		// lands on day 30 when the next month has 30 days.
		if(flg==1){
			cal.add(java.util.Calendar.MONTH, val);
		}
		if(flg==2){
			cal.add(java.util.Calendar.DATE, val);
		}

		// Any flg other than 0, 1 or 2 returns the same date, reformatted.
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		return f.format(cal.getTime());
	}
	/**
	 * 時間加算
	 * @param val1 時間加算
	 * @param val2 分加算
	 * @param val3 秒加算
	 * @return
	 */
	public static String NowTime加算(int val1,int val2,int val3) throws Exception{
		// Offsets are added to the current moment one field at a time, and negative values
		// subtract. HH is the 24-hour clock.
		Calendar cal = Calendar.getInstance();

		cal.add(java.util.Calendar.HOUR_OF_DAY, val1);
		cal.add(java.util.Calendar.MINUTE, val2);
		cal.add(java.util.Calendar.SECOND, val3);

		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		return f.format(cal.getTime());
	}
	/**
	 * 時間加算
	 * @param val1 時間加算
	 * @param val2 分加算
	 * @param val3 秒加算
	 * @return
	 */
	public static String NowTime加算(int val1,int val2,int val3,String format) throws Exception{
		// Same arithmetic with a caller pattern. A bad pattern throws IllegalArgumentException.
		Calendar cal = Calendar.getInstance();

		cal.add(java.util.Calendar.HOUR_OF_DAY, val1);
		cal.add(java.util.Calendar.MINUTE, val2);
		cal.add(java.util.Calendar.SECOND, val3);

		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(cal.getTime());
	}
	/**
	 * 時間加算
	 * @param date DATE
	 * @param val1 時間加算
	 * @param val2 分加算
	 * @param val3 秒加算
	 * @return
	 */
	public static String Time加算(Date date,int val1,int val2,int val3) throws Exception{
		Calendar cal = Calendar.getInstance();

		// Starts from date instead of from now. A null date throws NullPointerException.
		cal.setTime(date);
		cal.add(java.util.Calendar.HOUR_OF_DAY, val1);
		cal.add(java.util.Calendar.MINUTE, val2);
		cal.add(java.util.Calendar.SECOND, val3);

		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		return f.format(cal.getTime());
	}
	public static boolean checkDate(String strDate) {
		boolean result = false;

		try {
			// Dashes become slashes before parsing, but the accepted layout comes from the
			// default-locale DateFormat, so whether "yyyy/MM/dd" passes depends on the device
			// locale. A null input throws inside the try and gives false.
			strDate = strDate.replace('-', '/');
			DateFormat format = DateFormat.getDateInstance();

			// 厳密に解析する（存在しない日付はエラーになる）
			format.setLenient(false);
			// Strict parsing rejects dates that do not exist, such as day 32.
			format.parse(strDate);

			result = true;
		} catch (Exception e) {
			// ※ParseException or IllegalArgumentExceptionをキャッチ
		}
		return result;
	}
	/**
	 * 指定された日付より曜日を取得します。
	 * @param hiduke
	 * @return 1～7で戻されます。
	 * @throws Exception
	 */
	public static int hidukeI曜日(String hiduke) throws Exception{
		Calendar cal = Calendar.getInstance();
		cal.set(zc(hiduke.substring(0,4)), zc(hiduke.substring(4,6)) -1, zc(hiduke.substring(6,8)));
		
		// Calendar numbers the days from 1 for Sunday to 7 for Saturday.
		return cal.get(Calendar.DAY_OF_WEEK);
	}
	/**
	 * 指定された日付より曜日を取得します。
	 * 1→日
	 * …
	 * @param hiduke
	 * @return 曜日の文字
	 * @throws Exception
	 */
	public static String hiduke曜日(String hiduke) throws Exception{
		int i = hidukeI曜日(hiduke);
			
		// Any value that is not 1 to 6 falls through to 土, which covers 7.
		return i==1?"日":
				i==2?"月":
				i==3?"火":
				i==4?"水":
				i==5?"木":
				i==6?"金":
				"土";
	}
	public static int hiduke最終日(String hiduke) throws Exception{
		Calendar cal = Calendar.getInstance();
		// The 1-based month number is stored in the 0-based month field, so this is day 1 of the
		// following month, and going back one day gives the last day of the requested month. For
		// "12" the month rolls into January of the next year, and going back gives 31.
		cal.set(zc(hiduke.substring(0,4)), zc(hiduke.substring(4,6)),zc("01"));
		cal.add(java.util.Calendar.DATE, -1);
		return cal.get(Calendar.DATE);
	}
	/**
	 * 日付の差
	 * @param stdate1 日付１
	 * @param stdate2 日付２
	 * @return 日数
	 * @throws ParseException
	 */
	public static int hiduke差(String stdate1,String stdate2) throws ParseException{
		
		// Both dates are rebuilt as "yyyy/MM/dd" and parsed with that same pattern, whatever the
		// locale.
		Date date1 = new SimpleDateFormat("yyyy/MM/dd").parse(hiduke日付変換(stdate1, 1));
		Date date2 = new SimpleDateFormat("yyyy/MM/dd").parse(hiduke日付変換(stdate2, 1));
		
		// Positive when stdate1 is the later date.
		return differenceDays(date1, date2);
	}
	
	public static int differenceDays(String strDate1,String strDate2) throws ParseException {

		// Both strings are parsed with the default-locale DateFormat, so the accepted layout
		// depends on the device locale. A ParseException reaches the caller.
		Date date1 = DateFormat.getDateInstance().parse(strDate1);
		Date date2 = DateFormat.getDateInstance().parse(strDate2);
	    
	    return differenceDays(date1, date2);

	}
	
	public static int differenceDays(Date date1,Date date2) {
	    long datetime1 = date1.getTime();

	    long datetime2 = date2.getTime();

	    long one_date_time = 1000 * 60 * 60 * 24;

	    // One day is 86,400,000 ms, which fits in an int. The division truncates toward zero, so
	    // 36 hours gives 1 and -36 hours gives -1.
	    return (int)((datetime1 - datetime2) / one_date_time);

	}
	public static int differenceDays(Date date1,Date date2,int onecount) {
	    long datetime1 = date1.getTime();

	    long datetime2 = date2.getTime();

	    // onecount is the unit in milliseconds, for example 3600000 for hours. A value of 0 throws
	    // ArithmeticException.
	    return (int)((datetime1 - datetime2) / onecount);

	}
	/**
	 * 時間変換　HHMMHHMM→HH:MM ～ HH:MM
	 * @param time
	 * @return
	 */
	public static String time変換(String time){
		try{
			// Example: "09001730" gives "09:00 ～ 17:30". Shorter input is returned unchanged.
			time = time.substring(0, 2)+":"+time.substring(2,4)+" ～ "+time.substring(4,6)+":"+time.substring(6,8);
		}catch(Exception e){}
		return time;
	}
	/**
	 * 秒単位の差分時間を取得します
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static long time分差(String d1,String d2){
		// Both arguments need at least 14 characters. These substrings sit outside any try, so
		// shorter input throws StringIndexOutOfBoundsException.
		return getTimeMiniDiff("yyyyMMdd",d1.substring(0,8),d2.substring(0,8),"HHmmss",d1.substring(8,14),d2.substring(8,14));
	}
	public static long getTimeMiniDiff(String formatD,String date1,String date2,String formatT,String time1,String time2){
		long seconds = 0;
		
		String d1,d2;
		// Only the exact lowercase texts "yyyy/mm/dd" and "hh:mm:ss" mean the parts are already
		// formatted. Any other value is read as compact digits and split.
		if(formatD.equals("yyyy/mm/dd")){
			d1 = date1;
			d2 = date2;
		}else{
			d1 = date1.substring(0,4)+"/"+
				date1.substring(4,6)+"/"+
				date1.substring(6,8);
			
			d2 = date2.substring(0,4)+"/"+
				date2.substring(4,6)+"/"+
				date2.substring(6,8);
				
		}
		String t1,t2;
		if(formatT.equals("hh:mm:ss")){
			t1 = time1;
			t2 = time2;
		}else{
			t1 = time1.substring(0,2)+":"+
					time1.substring(2,4)+":"+
					time1.substring(4,6);

			t2 = time2.substring(0,2)+":"+
					time2.substring(2,4)+":"+
					time2.substring(4,6);
		}
		d1 += " "+t1;
		d2 += " "+t2;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date dtday1 = null;
		Date dtday2 = null;
		logout.out(new Com().getClass(), "", "***********************************");
		logout.out(new Com().getClass(), "", d2+"から"+d1+"を引きます");
		try {
			
			dtday1 = formatter.parse(d1);
			dtday2 = formatter.parse(d2);
		} catch (ParseException e) {
			// Text that cannot be parsed returns 0, the same result as two equal times.
			return 0;
		}catch (Exception ee) {
			return 0;
		}
		long lngtime1 = dtday1.getTime();
		// d2 minus d1 in whole seconds. Example: "120000" to "121530" on the same day gives 930.
		seconds = (dtday2.getTime() - lngtime1) / 1000;
		logout.out(new Com().getClass(), "", seconds+"秒");
		logout.out(new Com().getClass(), "", "***********************************");
		return seconds;
	}
	/**
	 * 分単位の差分時間を取得します
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static long time時間差(String d1,String d2){
		// Same input rules as time分差, but the result is in minutes.
		return getTimeDiff("yyyyMMdd",d1.substring(0,8),d2.substring(0,8),"HHmmss",d1.substring(8,14),d2.substring(8,14));
	}
	public static long getTimeDiff(String formatD,String date1,String date2,String formatT,String time1,String time2){
		String d1,d2;
		if(formatD.equals("yyyy/mm/dd")){
			d1 = date1;
			d2 = date2;
		}else{
			d1 = date1.substring(0,4)+"/"+
				date1.substring(4,6)+"/"+
				date1.substring(6,8);
			
			d2 = date2.substring(0,4)+"/"+
				date2.substring(4,6)+"/"+
				date2.substring(6,8);
				
		}
		String t1,t2;
		if(formatT.equals("hh:mm:ss")){
			t1 = time1;
			t2 = time2;
		}else{
			t1 = time1.substring(0,2)+":"+
					time1.substring(2,4)+":"+
					time1.substring(4,6);

			t2 = time2.substring(0,2)+":"+
					time2.substring(2,4)+":"+
					time2.substring(4,6);
		}
		d1 += " "+t1;
		d2 += " "+t2;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date dtday1 = null;
		Date dtday2 = null;
		try {
			
			dtday1 = formatter.parse(d1);
			dtday2 = formatter.parse(d2);
		} catch (ParseException e) {
			return 0;
		}catch (Exception ee) {
			return 0;
		}
		long lngtime1 = dtday1.getTime();
		// The division truncates toward zero, so 930 seconds gives 15 minutes.
		return (dtday2.getTime() - lngtime1) / 60000;
	}
	public static String time(String ampm){
		int time = 0;
		try{
			// Text without "am" is treated as pm, so "9:00" gives "2100". Example: "12:05am"
			// becomes hour 0 and gives "0005".
			if(ampm.indexOf("am")!=-1){
				String[] t = ampm.replaceAll("am", "").split(":");
				if(t[0].equals("12")){
					t[0] = "0";
				}
				time = zc(t[0])*100;
				time += zc(t[1]);
			}else{
				// pm adds 1200, and "12" counts as hour 0, so "12:15pm" gives "1215" and "1:30pm"
				// gives "1330".
				String[] t = ampm.replaceAll("pm", "").split(":");
				time = 12*100;
				if(t[0].equals("12")){
					t[0] = "0";
				}
				time += zc(t[0])*100;
				
				time += zc(t[1]);
			}
		}catch(Exception e){}
		
		String tv = "0000"+time;
		
		// Keeps the last four characters of "0000" + time, which pads to four digits: 5 becomes
		// "0005". When parsing fails, time stays 0 and the result is "0000".
		tv = tv.substring(tv.length()-4,tv.length());
		
		return tv;
	}
	
	/**
	 * 時分に変換
	 * @param time
	 * @return
	 */
	public static String t2Cm(String time) {
		try{
			// Example: "0930" gives "09:30". Input shorter than 4 characters is returned
			// unchanged.
			time = time.substring(0, 2)+":"+time.substring(2,4);
		}catch(Exception e){}
		return time;
	}
	/**
	 * 時分に変換(先頭の0は除く)
	 * @param time
	 * @return
	 */
	public static String t2Cm4Num(String time) {
		try{
			// The hour goes through zc, which drops the leading zero: "0930" gives "9:30", and a
			// non-numeric hour becomes 0.
			time = zc(time.substring(0, 2))+":"+time.substring(2,4);
		}catch(Exception e){}
		return time;
	}
	/**
	 * 時.分に変換(先頭の0は除く)
	 * @param time
	 * @return
	 */
	public static String t2d4Num(String time) {
		try{
			time = zc(time.substring(0, 2))+"."+time.substring(2,4);
		}catch(Exception e){}
		return time;
	}
	/**
	 * 時.分に変換(先頭の0は除く)
	 * @param time
	 * @return
	 */
	public static String t2dNum(String time) {
		try{
			// The last two characters are taken as minutes and the rest as the hour: "930" gives
			// "9.30" and "30" gives "0.30". A single character is returned unchanged.
			time = zc(time.substring(0, time.length()-2))+"."+time.substring(time.length()-2);
		}catch(Exception e){}
		return time;
	}
	public static Date s2d(String kigen,String format) {
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			    // Only ParseException is caught and replaced by the current time. A null kigen
			    // throws NullPointerException to the caller.
			    date = sdf.parse(kigen);
		} catch(ParseException e){
			// 失敗の場合、日付をカレントにする
			 date = new Date();
		}
		return date;
	}
	/**
	 * 月の英語表記を2桁の数字に変換
	 * Jan→01
	 * Feb→02
	 * @param val
	 * @return
	 */
	public static String EuMonth(String val){
		String ret = "";
		try{
			
			// The match is exact and case-sensitive against EM. "Mar" gives "03", and "Dec" builds
			// "012", which is cut to "12". Unknown text gives "".
			for(int i = 0;i<EM.length;i++){
				if(val.equals(EM[i])){
					val = "0"+(i+1);
					
					return val.substring(val.length()-2, val.length());
				}
			}
		}catch(Exception e){}
		return ret;
	}
	/**
	 * 月の数字を英語表記に変換
	 * 1→Jan
	 * 2→Feb
	 * @param idx
	 * @return
	 */
	public static String EuMonthVal(String idx){
		String ret = "";
		try{
			
			// zc parses the index, so "3.9" gives "Mar". 0, values above 12 and text that is not a
			// number give "".
			ret = EM[zc(idx)-1];
		}catch(Exception e){}
		return ret;
	}
	/**
	 * 曜日のインデックスを英語表記に変換
	 * 0→sun
	 * @param idx
	 * @return
	 */
	public static String WEEK(int idx){
		String ret = "";
		try{
			
			// The index is zero-based, while hidukeI曜日 returns 1 to 7. Values outside 0 to 6 give
			// "".
			ret = WEEK[idx];
		}catch(Exception e){}
		return ret;
	}
	/**
	 * Colorを取得します。
	 * @param alh アルファ値
	 * @param color "RRGGBB"
	 * @return color
	 */
	public static int Color(int alh,String color){
		int cl = 0;
		try{
			// Expects exactly six hex digits with no prefix: "FF8000" gives R 255, G 128, B 0.
			// Input shorter than six characters throws inside the try and gives 0.
			int R = Hex2ToInt(color.substring(0,2));
			int G = Hex2ToInt(color.substring(2,4));
			int B = Hex2ToInt(color.substring(4,6));
			
			cl = Color.argb (alh,R,G,B);
		}catch(Exception e){
			
		}
		return cl;
	}
	public static int Hex2ToInt(String HEX){
	    char [] HexDigit = HEX. toCharArray();
	    
	    // Example: "8F" gives 8*16 + 15 = 143. A character that is not a hex digit counts as -1
	    // and does not throw. Fewer than 2 characters throws ArrayIndexOutOfBoundsException.
	    return (Character.digit(HexDigit[0],16)*16+Character.digit(HexDigit[1],16));
	}
	/**
	 * プロパティをCOPYします
	 * @param p
	 * @return
	 */
	public static Properties copy(Properties p){
		// Only the table's own keys are copied, not the defaults of p. A value that is not a
		// String reads as "".
		Properties prop = new Properties();
		
		Enumeration<Object> em = p.keys();
		
		while(em.hasMoreElements()){
			String k = em.nextElement().toString();
			prop.setProperty(k, p.getProperty(k,""));
		}
		return prop;
	}
	/**
	 * The copy is shallow, so both tables share the same value objects.
	 */
	public static Hashtable<String, Object> copy(Hashtable<String, Object> p){
		Hashtable<String, Object> prop = new Hashtable<String, Object>();
		
		Enumeration<String> em = p.keys();
		
		while(em.hasMoreElements()){
			String k = em.nextElement().toString();
			prop.put(k, p.get(k));
		}
		return prop;
	}
	/**
	 * キーを小文字にしてプロパティをCOPYします
	 * @param p
	 * @return
	 */
	public static Properties copy2KeyLow(Properties p){
		Properties prop = new Properties();
		
		Enumeration<Object> em = p.keys();
		
		while(em.hasMoreElements()){
			String k = em.nextElement().toString();
			// Keys that differ only in case collapse into one. The value that survives depends on
			// the enumeration order of the table.
			prop.setProperty(k.toLowerCase(), p.getProperty(k,""));
		}
		return prop;
	}
	/**
	 * リストを配列変換する
	 * @param list
	 * @return
	 */
	public static String[] List2Array(List<String> list){
		return list.toArray(new String[0]);
	}
	public static List<String> Array2List(String[] arry){
		// The returned list is a fixed-size view backed by arry. add and remove throw
		// UnsupportedOperationException, and set writes through to the array.
		return Arrays.asList(arry);
	}
	/**
	 * 文字列がリソースのカンマ区切り文字列に含まれているか
	 * @param line
	 * @param stringid
	 * @return
	 */
	public boolean res2stringCheck(String line,int stringid){
		try{
			// The resource string is split on commas with no trimming, so with "a, b" the input
			// "b" does not match, but " b" does.
			String[] s = activity.getString(stringid).split(",");
			for(String v:s){
				if(line.equals(v)){
					return true;
				}
			}
		}catch(Exception e){}
		return false;
	}
	public static boolean IsImage(String url){
		boolean rst = false;
		
		try{
			url = url.toLowerCase();
			
			// The match is anywhere in the lowercased text, so "x.jpg.txt" gives true, while
			// ".jpeg" gives false because it does not contain ".jpg".
			if(url.indexOf(".gif")!=-1
					||url.indexOf(".jpg")!=-1
					||url.indexOf(".png")!=-1
					||url.indexOf(".bmp")!=-1){
				rst = true;
			}
		}catch(Exception e){}
		
		return rst;
	}
	/**
	 * 文字を縦書きに変換します
	 * @param l
	 * @return
	 */
	public static String 縦書き(String l){
		String line = "";
		
		try{
			
			for(int i = 0;i<l.length();i++){
				// Each char is followed by a newline: "ab" gives "a\nb\n". A null input gives "".
				line += l.substring(i, i+1)+"\n";
			}
		}catch(Exception e){}
		return line;
	}
	public static LinearLayout LinearLayout(Activity act,int width,int height,int orient){
		
		// Size-change callbacks on the returned layout run an empty body.
		LinearLayout line = new LinearLayout(act){
			@Override
			protected void onSizeChanged( int w, int h, int oldw, int oldh)
			{
			}
		};

		line.setLayoutParams( new ViewGroup.LayoutParams( width, height));

		line.setOrientation(orient);
		return line;
	}
	
	public static TextView TextView(Activity act,int width,int height){
		TextView line = new TextView(act);
		line.setLayoutParams(new ViewGroup.LayoutParams( width, height));
		return line;
	}
	
	public static ScrollView ScrollView(Activity act,int width,int height){
		ScrollView line = new ScrollView(act);
		line.setLayoutParams(new ViewGroup.LayoutParams( width, height));
		return line;
	}
	
	public static HorizontalScrollView HorizontalScrollView(Activity act,int width,int height){
		HorizontalScrollView line = new HorizontalScrollView(act);
		line.setLayoutParams(new ViewGroup.LayoutParams( width, height));
		return line;
	}

	public static void Output(List<Properties> list) {
		// Each Properties is preceded by a line that holds its index.
		for(int i = 0;i<list.size();i++){

			Properties p = list.get(i);
			logout.out(new Com().getClass(), "Output()", "***************** "+i);
			
			Output(p);
		}
	}

	public static void Output(Properties p) {
		try{
			Enumeration<Object> key = p.keys();

			while(key.hasMoreElements()){
				String k = key.nextElement().toString();
				logout.out(new Com().getClass(), "Output()", k+"："+p.getProperty(k,""));
			}
		}catch(Exception e){}
	}
	/**
	 * ツリーをリストに変換します、
	 * @param tr
	 * @return
	 */
	public static List<String> tree2list(TreeSet<String> tr){
		// A TreeSet iterates in ascending order by its ordering, so the list comes out sorted.
		List<String> list = new ArrayList<String>();
		//イテレータ取得
		Iterator<String> it = tr.iterator();
		//イテレーターループ
		while( it.hasNext() ) {
		    //イテレータから文字列取得
		    list.add(it.next());
		}
		return list;
	}
	public static String Kanma(String val) {
		String s = "";
		try{
			// The value goes through lc first, so "1234567" gives "1,234,567". "12.5" becomes 0,
			// and the width of 3 pads it to "  0". The grouping separator follows the default
			// locale.
			s = String.format("%1$,3d", lc(val));
		} catch (Exception e) {
			logout.out(new Com().getClass(), "SDCardInfo()",e);
			s = "0";
		}
		return s;
	}
	/** JSON の文字列値: \ と " と改行をエスケープする */
	static String JSON値(String v) {
		// Backslashes are doubled first, so the backslashes added for quotes and newlines are not
		// doubled again.
		return v.replace("\\","\\\\").replace("\"","\\\"").replace("\n","\\n");
	}
	/**
	 * JSON 変換
	 * @param list
	 * @return
	 */
	public static String List2JSON2(List<Properties> list) {
		// Builds one JSON object per Properties, with every value as a quoted string and the keys
		// written raw. The key order follows the table enumeration. Example: a single {a=1} gives
		// {"data": [{"a":"1"}]}. A Properties with no keys leaves line null, and an empty list
		// leaves json null. Both throw NullPointerException.
		StringBuffer json = null;
		
		for(Properties p:list){
			StringBuffer line = null;
			
			Enumeration<Object> keys = p.keys();
			
			while(keys.hasMoreElements()){
				String k = keys.nextElement().toString();
				if(line==null){
					line = new StringBuffer();
					
					line.append("\""+k+"\":\""+JSON値(p.getProperty(k, ""))+"\"");
				}else{
					line.append(",");
					line.append("\""+k+"\":\""+JSON値(p.getProperty(k, ""))+"\"");
				}
			}
			// The whole object is also passed to logout.out before it is added.
			StringBuffer line2 = new StringBuffer("{"+line.toString()+"}");
			logout.out(new Com().getClass(), "List2JSON()", line2+",");
			
			if(json==null){
				json = new StringBuffer(line2.toString());
			}else{
				
				json.append(","+line2.toString());
			}
		}
		
		
		logout.out(new Com().getClass(), "List2JSON()", "{\"data\": ["+json.toString()+"]}");
		
		return "{\"data\": ["+json.toString()+"]}";
	}
	/**
	 * プロパティをＪｓｏｎ変換します、
	 * @param p　プロパティ
	 * @return
	 */
	public static String List2JSON(Properties p){
		// Wraps one Properties in a list, so the output still has the {"data": [...]} wrapper.
		List<Properties> list = new ArrayList<Properties>();
		
		list.add(p);
		
		return List2JSON(list);
	}
	/**
	 * リストをＪｓｏｎ変換します
	 * @param list　プロパティのリスト
	 * @return
	 */
	public static String List2JSON(List<Properties> list) {
		// Same output as List2JSON2, without the calls to logout.out. The same rules apply to
		// empty input.
		StringBuffer json = null;
		
		for(Properties p:list){
			StringBuffer line = null;
			
			Enumeration<Object> keys = p.keys();
			
			while(keys.hasMoreElements()){
				String k = keys.nextElement().toString();
				if(line==null){
					line = new StringBuffer();
					
					line.append("\""+k+"\":\""+JSON値(p.getProperty(k, ""))+"\"");
				}else{
					line.append(",");
					line.append("\""+k+"\":\""+JSON値(p.getProperty(k, ""))+"\"");
				}
			}
			StringBuffer line2 = new StringBuffer("{"+line.toString()+"}");
			
			if(json==null){
				json = new StringBuffer(line2.toString());
			}else{
				
				json.append(","+line2.toString());
			}
		}
		
		return "{\"data\": ["+json.toString()+"]}";
	}

	/**
	 * リストをＪｓｏｎ変換します
	 * @param list　ハッシュテーブルのリスト
	 * @return
	 */
	public static String HTbl2JSON2(List<Hashtable<String,Object>> list) {
		
		// HTbl2JSON returns "" for an empty list, so the result is then {"data": []}.
		String rtn = "{\"data\": ["+HTbl2JSON(list)+"]}";
		
		
		logout.out(new Com().getClass(), "List2JSON()", rtn);
		
		return rtn;
	}
	/**
	 * リストをＪｓｏｎ変換します
	 * @param list　ハッシュテーブルのリスト
	 * @return
	 */
	public static String HTbl2JSON(List<Hashtable<String,Object>> list) {
		StringBuffer json = null;
		
		for(Hashtable<String,Object> tbl:list){
			StringBuffer line = null;
			
			Enumeration<String> keys = tbl.keys();
			
			while(keys.hasMoreElements()){
				String k = keys.nextElement();
				Object w = tbl.get(k);
				
				// A List value is converted recursively into a JSON array, and each of its
				// elements has to be a Hashtable<String,Object>. Any other value becomes a quoted
				// string through toString, so the number 2 is written as "2". Example: {n=[{a=1}],
				// b=2} gives {"n":[{"a":"1"}],"b":"2"} in some key order.
				if(w instanceof List){
					if(line==null){
						line = new StringBuffer();
						
						line.append("\""+k+"\":["+HTbl2JSON((List)w)+"]");
					}else{
						line.append(",");
						line.append("\""+k+"\":["+HTbl2JSON((List)w)+"]");
					}
				}else{
					if(line==null){
						line = new StringBuffer();
						
						// A null value is not allowed, because Hashtable rejects null values when
						// they are stored.
						line.append("\""+k+"\":\""+JSON値(w.toString())+"\"");
					}else{
						line.append(",");
						line.append("\""+k+"\":\""+JSON値(w.toString())+"\"");
					}
				}
			}
			StringBuffer line2 = new StringBuffer("{"+line.toString()+"}");
			
			if(json==null){
				json = new StringBuffer(line2.toString());
			}else{
				
				json.append(","+line2.toString());
			}
		}
		
		// Returns the objects joined by commas without outer brackets, and "" for an empty list. A
		// Hashtable with no keys leaves line null and throws.
		return (json==null?new StringBuffer():json).toString();
	}
	/**
	 * メッセージハンドラを実行します。
	 */
	public static void HandlerMessage(Activity activity,String message){
		// The Handler binds to the Looper of the calling thread, so the toast appears once that
		// thread's message queue runs. Calling this from a thread without a Looper throws
		// RuntimeException.
		Handler.Callback cl = new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message arg0)
			{
				Toast.makeText(activity, arg0.obj.toString(), Toast.LENGTH_LONG).show();

				return false;
			}
		};
		
		Message msg = new Message();
		msg.obj = message;
		
		// Returning false from the callback also lets the Handler's own handleMessage run after
		// the toast.
		new Handler(cl).sendMessage(msg);
	}
	public List<String> AssetsFileRead(String fileName){
		
			// activity is used before the try, so a Com built without an activity throws
			// NullPointerException here.
			AssetManager as = activity.getResources().getAssets();
			InputStream is = null;
			BufferedReader br = null;
			
			List<String> rst = new ArrayList<String>();
			
			String str;
			try {
				is = as.open(fileName);
				br = new BufferedReader(new InputStreamReader(is));

				// Every line is also passed to logout.out as it is read.
				for (;;) {
					str = br.readLine();
					if (str == null)
						break;
					logout.out(this.getClass(), "DataRead()", str);

					rst.add(str);
				}
			}catch (IOException e) {
				

			} finally {
				try {
					if (br != null) {
						br.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
				}
			}
			
			// A missing asset or a read error returns the lines read so far, which is an empty
			// list when the open fails.
			return rst;
	}
	/////////////////////////////////////////////
	// 比較
	/////////////////////////////////////////////
	/**
	 * 文字列が含まれている場合のみtrueを返す。
	 * @param val 検索対象の文字列
	 * @param in 検索パターン
	 * @return true val に in のいずれかが含まれている
	 */
	public static boolean WhereIn(String val,String... in){
		boolean rst = false;
		
		for(String s:in){
			// Case-sensitive substring test. An empty pattern always matches, no patterns give
			// false, and a null val throws NullPointerException.
			if(val.indexOf(s)!=-1){
				rst = true;
				break;
			}
		}
		return rst;
	}
	/**
	 * 完全一致のみ
	 * @param val 検索パターン。
	 * @param in 比較文字列
	 * @return いずれかに等しければtrue
	 */
	public static boolean EqualsIn(String val,String... in){
		boolean rst = false;
		
		for(String s:in){
			// Exact, case-sensitive equality. A null entry in the list never matches, and no
			// entries give false.
			if(val.equals(s)){
				rst = true;
				break;
			}
		}
		return rst;
	}
	/////////////////////////////////////////////
	// プロパティーのCOPY
	/////////////////////////////////////////////
	public static Properties Copy(Properties p1,Properties p2,String... k){
		// Changes p1 and returns it. Keys missing from p2 are stored as "" because of nc.
		for(String s:k){
			p1.setProperty(s, nc(p2.getProperty(s)));
		}
		return p1;
	}
	
	/**
	 * An inner, non-static class, so creating one needs an enclosing Com instance. sort multiplies
	 * every comparison result.
	 */
	class StringComparator implements Comparator {
		public static final int ASC = 1;
		public static final int DESC = -1;
		private int sort = ASC;
		
		
		public StringComparator() {
		}
		
		public StringComparator(int sort) {
			this.sort = sort;
		}
		
		@Override
		public int compare(Object o1, Object o2) {
			// A null argument fails this instanceof test, so it throws IllegalArgumentException.
			if (!(o1 instanceof Comparable && o2 instanceof Comparable)) {
				throw new IllegalArgumentException("arg0 & arg1 must implements interface of java.lang.Comparable.");
			}
			
			// With DESC the result of compareTo is negated: "a" against "b" gives -1 * -1 = 1,
			// which puts "b" first.
			return (o1 == null && o2 == null) ? 0
					: (o1 == null) ? sort * 1
					: (o2 == null) ? sort * -1
					: ((Comparable) o1).compareTo((Comparable) o2) * sort;
		}
	}
}
