/*
 * Copies each file of a MultipartRequest into a destination directory, either under a hashed name
 * or under its own filesystem name, and records, in a map that later calls share, which form field
 * got which stored name. Each target path is canonicalized and must sit directly in the
 * destination directory. A failure stops the loop and returns false, leaving files already copied
 * in place.
 */
package org.apache.struts.util.webupload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts.util.DatePlus;
import org.apache.struts.util.SHA1Util;

public class FileHandler {
  /**
   * Maps field name to stored name; it is never cleared, so it accumulates across both upload
   * methods.
   */
  private Map fileList = null;  

  public FileHandler() {
    fileList = new HashMap();
  }

  public boolean upload(MultipartRequest multi,String destDir) {
    Enumeration files = multi.getFileNames();
    try {
      while (files.hasMoreElements()) {
        String name = (String) files.nextElement();
        String fileName = multi.getFilesystemName(name);
        File f = multi.getFile(name);
        (new File(destDir)).mkdirs();
        if (f != null) {
          // Date prefix plus name, after which the part before the last dot is hashed and the
          // extension, dot included, is kept: "a.b.pdf" keeps ".pdf".
          String desFileName = DatePlus.getDateString() + "_" + fileName;

		  String fname="",fext="";
		  if(desFileName.lastIndexOf(".")>=0){
		  	fname=desFileName.substring(0, desFileName.lastIndexOf("."));
		    fext=desFileName.substring(desFileName.lastIndexOf("."));
		    desFileName = SHA1Util.encode(fname)+fext;
		  	
		  }else{
		  	desFileName = SHA1Util.encode(desFileName);
		  }
		  
          File target = targetFile(destDir, desFileName);
          try (InputStream is = new FileInputStream(f)) {
            // The entry is recorded before copying, so a copy that fails still leaves it in the
            // map.
            fileList.put(name, desFileName);
            try (OutputStream os = new FileOutputStream(target)) {
              int tmp;
              while ( (tmp = is.read()) != -1) {
                os.write(tmp);
              }
            }
          }
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }

    return true;
  }

  public boolean uploadByOriginal(MultipartRequest multi,String destDir) {
    Enumeration files = multi.getFileNames();
    try {
      while (files.hasMoreElements()) {
        String name = (String) files.nextElement();
        String fileName = multi.getFilesystemName(name);
        File f = multi.getFile(name);
        (new File(destDir)).mkdirs();
        if (f != null) {
          // The name is used unchanged, so FileOutputStream overwrites any existing file of that
          // name.
          String desFileName = fileName;
          File target = targetFile(destDir, desFileName);
          try (InputStream is = new FileInputStream(f)) {
            fileList.put(name, desFileName);
            try (OutputStream os = new FileOutputStream(target)) {
              int tmp;
              while ( (tmp = is.read()) != -1) {
                os.write(tmp);
              }
            }
          }
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }

    return true;
  }

  public Map getFileList() {
    return fileList;
  }

  private static File targetFile(String destDir, String desFileName) throws IOException {
    // Comparing the canonical parent to the canonical base rejects names holding separators or
    // ".." that resolve elsewhere.
    File base = new File(destDir + File.separator).getCanonicalFile();
    File target = new File(destDir + File.separator + desFileName).getCanonicalFile();
    if (!base.equals(target.getParentFile())) {
      throw new IOException("Invalid file name: " + desFileName);
    }
    return target;
  }
}
