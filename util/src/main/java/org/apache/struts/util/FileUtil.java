/*
 * Static helpers for local files: sizes, existence checks, reading into strings, writing, copying,
 * moving and deleting files and flat directories, plus a width-based line breaker for mixed
 * single- and double-byte text. No state is shared. Paths are built by joining a directory and a
 * name with File.separator. Most methods catch IOException, print the stack trace and return
 * quietly, with an empty string or nothing as the result; the encoded save overload rethrows
 * instead. Copies go one byte at a time, and move is a copy followed by deleting the source.
 */
package org.apache.struts.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * 檔案處理工具類。<br>
 *
 */
public class FileUtil {
	
	private static final String CLASS_NAME = "FileUtil";
	
	public FileUtil() {
		
	}
	
	/**
	 * 
	 * 取得檔案大小字串。<br>
	 * @param path 檔案路徑
	 * @return 檔案大小字串，傳回如以下格式:7 KB ,5 MB
	 */
	public static String getSize( String path ) {
		String size = "" ;
		File f = new File( path );
		if ( f.exists() ) {
			long fileSize = f.length();
			
			// Integer division truncates, so 1,572,864 bytes gives "1 MB" and 1536 gives "1 KB"; a
			// missing path gives an empty string.
			if ( fileSize >= 1024 * 1024 ) {
				size = new StringBuffer().append( fileSize/(1024 * 1024) ).append(" MB") .toString(); 
			}
			else if ( fileSize >= 1024 ) {
				size = new StringBuffer().append( fileSize/1024 ).append(" KB") .toString(); 
			}
			else {
				size = new StringBuffer().append( fileSize ).append(" B") .toString(); 
			}
		}
		
		return size;
		
	}
	/**
	 * 取得檔案大小長度。
	 * @param path 檔案路徑
	 * @return  檔案大小 數字
	 */
	public static long getNumSize( String path ) {
		File f = new File( path );
		// A missing path and an empty file both give 0.
		if ( f.exists() ) {
			long fileSize = f.length();
			return fileSize;
		}
		return 0;
	}
	
	/**
	 * 
	 * 產生目錄。<br>
	 * @param dir 目錄路徑
	 */
	public static void mkdirs( String dir ) {
		File f = new File( dir );
		// mkdirs also creates missing parents; its result is not checked, so a failure is silent.
		if( !f .exists() ) {
			f .mkdirs();
		}
	}
	
	/**
	 * 寫入檔案。<br>
	 * @param data 資料內容
	 * @param path 檔案路徑
	 */
	public static void write( String data , String path ) {
		// Text is encoded with the platform default charset, and any existing file is truncated;
		// errors are only printed.
		try ( OutputStream os = new FileOutputStream( path ) ) {
			os.write( data.getBytes() );
		} catch ( IOException ex ) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * 檔案是否存在。<br>
	 * @param path 檔案路徑
	 * @return true 如果檔案存在 ， false 不存在
	 */
	public static boolean exists ( String path ) {
		File file = new File( path );
		if ( file.exists() ) {
			return true;
		}
		return false;
	}
	
	/**
	 * 檔案串流。<br>
	 * @param path 檔案路徑
	 * @return 如果檔案存在，將檔案內容轉成String回傳。
	 */
	public static String fileString(String path) {
		String result = "";
		try {
			File file = new File( path );
			// Directories and missing paths give an empty string.
			if ( file.exists() && file.isFile() ) {
				try ( InputStream is = new FileInputStream( file ) ) {
					// The buffer is sized by available() and filled with a single read, then
					// decoded with the default charset.
					byte data[] = new byte[ is.available() ];
					is.read( data );
					result = new String( data );
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			result = "";
		}
		return result;
	}
	/**
	 * 檔案串流。<br>
	 * @param path 檔案路徑
	 * @param encode 編碼
	 * @return 如果檔案存在，將檔案內容轉成String回傳。
	 */
	public static String fileString(String path ,String encode) {
		String result = "";
		try ( InputStream is = new FileInputStream(path);
				BufferedReader in = new BufferedReader(new InputStreamReader( is, encode )) ) {
			String thisLine = "";
			// Each line is echoed to standard output and appended after a CRLF, so "a\nb" becomes
			// "\r\na\r\nb" with a leading line break. A missing file or an unknown encoding gives
			// an empty string.
			while ( (thisLine = in.readLine()) != null ) {
				System.out.println( thisLine );
				result = result + "\r\n" + thisLine;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			result = "";
		}
		
		return result;
	}

	
	/**
	 * 
	 * 複製出 檔案。<br>
	 * @param from 來源目錄
	 * @param to 複制到目錄
	 * @param fileName 檔案名稱
	 */
	public static void copy (String from ,String to,String fileName) {
		try {
			// Both ends join a directory with the same name, so the target directory must already
			// exist.
			File file = new File( from + File.separator +fileName );
			if ( file.exists() && file.isFile() ) {
				try ( InputStream is = new FileInputStream( file );
						OutputStream os = new FileOutputStream(to + File.separator + fileName ) ) {
					int tmp = 0;
					while ( (tmp = is.read()) != -1 ) {
						os.write( tmp );
					}
				}
			}
		} catch ( IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public static void copy (String from,String to) {
		// Identical path strings return early, since opening the output would truncate the source
		// before it is read.
		if ( from.equals(to) ) { return; }
		try {
			File file = new File( from );
			if ( file.exists() && file.isFile() ) {
				try ( InputStream is = new FileInputStream( file );
						OutputStream os = new FileOutputStream( to ) ) {
					int tmp = 0;
					while ( (tmp = is.read()) != -1 ) {
						os.write( tmp );
					}
				}
			}
		} catch ( IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * x複製出 所有檔案。<br>
	 * @param fpath 來源目錄
	 * @param topath 複制到目錄
	 */
	public static void xcopy( String fpath ,String topath ) {
		if ( fpath.equals(topath) ) { return; }
		mkdirs( topath );
		File file = new File( fpath );
		if( file.exists() && file.isDirectory() ) {
			// Only direct children are handled; copy skips subdirectories because they are not
			// regular files.
			File f2[] = file.listFiles();
			for ( int i=0 ; i< f2.length ; i++ ) {
				
				copy(f2[i].getAbsolutePath() ,topath + File.separator + f2[i].getName() );
				
			}
		}
	}
	
	/**
	 * 儲存檔案。<br>
	 * 
	 * @param data 資料內容
	 * @param to 路徑 
	 */
	public static void save( String data ,String to ) {
		// A null or empty target is ignored; the text uses the default charset.
		if ( to == null || to.length() == 0 ) { return; }
		try {
			byte tmp[] = data.getBytes();
			try ( OutputStream os = new FileOutputStream(to) ) {
				os.write( tmp );
			}
		} catch ( IOException ex ) {
			ex.printStackTrace();
		}
	}
	
	public static void save( String data ,String to ,String encode ) {
		// Any IOException, including an unknown encoding, is thrown on as an UncheckedIOException.
		try ( OutputStream os = new FileOutputStream(to);
				Writer out = new BufferedWriter(new OutputStreamWriter(os, encode)) ) {
			out.write( data );
		}
		catch (IOException e) { 
			throw new UncheckedIOException(e);
		}
	}
	
	
	/**
	 * 搬移檔案。<br>
	 * @param from 來源目錄
	 * @param to 複制到目錄
	 * @param fileName 檔案名稱
	 */
	public static void move (String from ,String to,String fileName) {
		try {
			File file = new File( from + File.separator +fileName );
			if ( file.exists() && file.isFile() ) {
				try ( InputStream is = new FileInputStream( file );
						OutputStream os = new FileOutputStream(to + File.separator + fileName ) ) {
					int tmp = 0;
					while ( (tmp = is.read()) != -1 ) {
						os.write( tmp );
					}
				}
				// The source is deleted only after both streams close normally; an IOException
				// jumps to the catch and leaves the source in place.
				file.delete();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public static void move (String from,String to) {
		// Identical path strings return early for the same truncation reason as copy.
		if ( from.equals(to) ) { return; }
		try {
			File file = new File( from );
			if ( file.exists() && file.isFile() ) {
				try ( InputStream is = new FileInputStream( file );
						OutputStream os = new FileOutputStream( to ) ) {
					int tmp = 0;
					while ( (tmp = is.read()) != -1 ) {
						os.write( tmp );
					}
				}
				file.delete();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	
	
	
	/**
	 * 刪除檔案。<br>
	 * @param path 路徑
	 * @param fileName 檔案名稱
	 */
	public static void delete( String path,String fileName ) {
		File file = new File( path + File.separator + fileName );
		// Only regular files are removed; directories are left alone.
		if ( file.exists() && file.isFile() ) {
			file.delete();
		}
	}
	
	public static void delete( String path ) {
		File file = new File( path );
		if ( file.exists() && file.isFile() ) {
			file.delete();
		}
	}
	
	/**
	 * 刪除 目錄。<br>
	 * @param path 路徑
	 * @param fileName 目錄名稱
	 */
	public static void rmd( String path ,String fileName ) {
		File file = new File( path + File.separator + fileName );
		if ( file.exists() && file.isDirectory() ) {
			// Only direct children are deleted, and File.delete results are ignored; the directory
			// itself is removed last, which succeeds only once it is empty.
			File f2[] = file.listFiles();
			for ( int i=0 ; i< f2.length ; i++ ) {
				f2[i].delete();
			}
			file.delete();
		}
	}
	
	public static void rmd( String path) {
		File file = new File( path  );
		if ( file.exists() && file.isDirectory() ) {
			File f2[] = file.listFiles();
			for ( int i=0 ; i< f2.length ; i++ ) {
				f2[i].delete();
			}
			file.delete();
		}
	}
	
	/**
	 * 是否為雙位元字串。<br>
	 * @param str 字串
	 * @return true 如果是雙位元,false 不是
	 */
	public static boolean isDoublebyteWord( String str ) {
		// Each character is encoded with the default charset and only its first byte is tested. A
		// positive byte, as for "a" (97), means single-byte and returns false; zero or a byte with
		// the high bit set counts as double-byte. An empty string returns true.
		for ( int i=0 ; i<str.length() ;i++ ) {
			byte b[] = str.substring(i,i+1).getBytes();
			
			int temp = b[0];
			if ( temp > 0 ) { 
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 *  斷行字串。<br>
	 * @param s  字串
	 * @param linePos  位置
	 * @param sword   包裝字串
	 * @return 換行字串
	 */
	public static String lineStr ( String s , int linePos, String sword  ) {

		String new_str = "";
		int total_len = 0;
		int brNum = 0;
		
		// Width counts double-byte characters as 2 and others as 1, and sword goes in at each
		// multiple of linePos. A double-byte character that would cross the boundary gets sword
		// before it and one extra width unit. With linePos 3, "ab中" gives ab, sword, 中 at width 5,
		// while "a中b" gives a中, sword, b.
		for( int i=1; i<= s.length() ; i++ ) {
			if ( isDoublebyteWord( s.substring(i-1 , i) ) ) {
				total_len += 2;
				if ( total_len > ( linePos * (brNum +1) ) ) {
					total_len ++;
					new_str = new_str + sword + s.substring(i-1 , i);
					brNum ++;
				}	
				else if ( total_len == ( linePos * (brNum +1) ) ) {
					new_str = new_str + s.substring(i-1 , i) + sword;
					brNum ++;
				}
				else {
					new_str = new_str +  s.substring(i-1 , i) ;
				}
				
			}
			else {
				total_len ++ ;
				if ( total_len >= ( linePos * (brNum +1) ) ) {
					new_str = new_str + s.substring(i-1 , i) + sword;
					brNum ++;
				}
				else {
					new_str = new_str +  s.substring(i-1 , i) ;
				}
			}
		}	
		
		return new_str;
	}
	
	
	public static void main(String[] args) {
		// Demo run that copies the files of one fixed folder.
		xcopy( "D:/project2006/photo/photo/jpg/images"  ,"c:/images" );
	}
	
}
