/*
 * Static helpers for file work: delete, recursive delete, existence check, channel copy, rename,
 * directory listing, name extraction, directory creation, reading a URL or file into a string or
 * line list, and writing text with the default or a named charset. No state is shared between the
 * methods. Delete, readHTML, Writer and Output swallow errors and report them only as a silent
 * return, "" or false, while Copy, Read and ReadToArray let I/O exceptions reach the caller.
 */
package selmefen.com;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileProcess {
	//削除
	public static void Delete(File file) {
		// The boolean from delete is dropped, so a failed delete cannot be told from a success.
		try{file.delete();}catch(Exception e){}
	}
	
	//削除
	public static void Delete(String path) {
		try{new File(path).delete();}catch(Exception e){}
	}

	//確実に削除
	public static void Delete確実(File path) {
		try{
		// Children are removed first because File.delete fails on a non-empty directory; if
		// listFiles returns null the resulting exception is swallowed and the directory stays.
		if(path.exists()){
			if(path.isFile())path.delete();
			if(path.isDirectory()){
				File[] childs = path.listFiles();
				for(int i=0;i<childs.length;i++)Delete確実(childs[i]);
				path.delete();
				}
			}
		}catch(Exception e){}
	}

	//存在有無
	public static boolean Exists(String path){
		return new File(path).exists();
	}

	//ファイルコピー
	public static void Copy(String from,String to) throws IOException{
		// The source opens before the try, so if the destination cannot open, finally still closes
		// the source; one transferTo call copies from offset 0 for the source's size.
		FileChannel srcChannel = new FileInputStream(from).getChannel();
		FileChannel destChannel = null;
		try {
			destChannel = new FileOutputStream(to).getChannel();
			srcChannel.transferTo(0, srcChannel.size(), destChannel);
		} finally {
			srcChannel.close();
			if (destChannel != null) destChannel.close();
		}
	}
	
	//ファイル名変更
	public static boolean Rename(String from,String to) throws Exception{
		File f1, f2;
		System.out.println(from+"→"+to);
		
		// 変更前ファイル
		f1 = new File(from);
		// 変更後ファイル
		f2 = new File(to);
		
		// ファイル名の変更
		if( f1.renameTo( f2 ) ){
			System.out.println( "ファイル名変更成功" );
			return true;
		}else{
			System.out.println( "ファイル名変更失敗" );
			return false;
		}
	}

	//ファイルデータ配列取得
	public static File[] Files(String path) throws Exception{
		new File(path).listFiles();
		// listFiles returns null when the path is not a readable directory.
		return new File(path).listFiles();
	}
	
	//ファイル名
	public static String FileName(String path) throws Exception{
		// Backslashes become slashes so both separators split, e.g. "a\\b/c.txt" gives "c.txt";
		// split drops trailing empty parts, so "a/b/" gives "b".
		String ps[] = path.replaceAll("\\\\", "/").split("/");
		return ps[ps.length-1];
	}

	//ディレクトリ作成
	public static boolean DirectoryCreate(String path) {
		// mkdir creates only the last level and returns false if it already exists or its parent
		// is missing.
		return new File(path).mkdir();
	}
	
	//ネットHTML 取得 ===========================================================
	public static String readHTML(String url) {
		BufferedReader in = null;
		StringBuffer buf = new StringBuffer();
		
		try {
			URL u = new URL(url);
			in = new BufferedReader(new InputStreamReader(u.openStream()));
			String s;
			for (;;) {
				s = in.readLine();
				if (s == null)
					break;
				buf.append(s + ((char) 10));
			}
			return buf.toString();
		} catch (Exception e) {
			return "";
			
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	//ファイル 読み込み
	public static String Read(String fn,String endcode)throws Exception{
		logout.out(new FileProcess().getClass(), "Read", "f:"+fn+" e:"+endcode);
		BufferedReader br = null;
		FileReader in = null;
		try {
			StringBuilder lines = new StringBuilder();
			in = new FileReader(fn);
			br = new BufferedReader(in);
			for (;;) {
				String line = br.readLine();
				if (line == null){
					break;}
				// endcode follows every line including the last, e.g. lines "a" and "b" with
				// "\r\n" give "a\r\nb\r\n".
				lines.append(line+endcode);
			}
			return lines.toString();
		} finally {
			try {
				// Closing the BufferedReader also closes the FileReader it wraps.
				if (br != null)
					br.close();
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}
	
	//ファイル 読み込み
	public static List<String> ReadToArray(String fn)throws Exception{
		BufferedReader br = null;
		FileReader in = null;
		try {
			List<String> a = new ArrayList<String>();
			in = new FileReader(fn);
			br = new BufferedReader(in);
			for (;;) {
				String line = br.readLine();
				if (line == null){
					break;}
				
				// Lines are stored without terminators; an empty file gives an empty list.
				a.add(line);
			}
			return a;
		} finally {
			try {
				if (br != null)
					br.close();
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}

	//ファイル出力
	public static boolean Writer(String path,String text){
		PrintWriter pw = null;
		try {
			logout.out(new FileProcess().getClass(), "Writer()", "path="+path);
			File file = new File(path);
			// Overwrites any existing file, and println adds a line separator after the text.
			pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			pw.println(text);
		} catch (IOException e) {
			System.out.println(e);
			return false;
		}finally{
			if (pw != null){
				try{pw.close();}catch(Exception e){}
			}
		}
		return true;
	}
	
	//ファイル出力
	public static boolean Writer(String path,String text,boolean append){
		PrintWriter pw = null;
		try {
			File file = new File(path);
			// With append true the text and its line separator go to the end of the existing file.
			pw = new PrintWriter(new BufferedWriter(new FileWriter(file,append)));
			pw.println(text);
		} catch (IOException e) {
			System.out.println(e);
			return false;
		}finally{
			if (pw != null){
				try{pw.close();}catch(Exception e){}
			}
		}
		return true;
	}
	
	
	//ファイル出力 文字コード
	public static boolean Output(String path,String text,String enc){
		OutputStreamWriter osw = null;
		FileOutputStream fos = null;
		try {
				fos = new FileOutputStream(path);
				// An unknown enc throws UnsupportedEncodingException, an IOException, so it
				// returns false; unlike Writer, no line separator is added.
				osw= new OutputStreamWriter(fos, enc);
				osw.write(text);
		} catch (IOException e) {
			logout.out(new FileProcess().getClass(), "", e);
			return false;
		}finally{
			// Closing osw also closes fos, so fos is closed on its own only when osw was never
			// built.
			try{if (osw != null)osw.close(); else if (fos != null)fos.close();}catch(Exception e){}
		}
		return true;
	}
	
	
}
