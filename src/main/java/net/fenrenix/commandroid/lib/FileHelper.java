/*
 * Reads and writes UTF-8 text in the app's private file storage, and downloads HTTP content into
 * it. The list and int readers are built on ReadFileStr, which retries reads and turns repeated
 * failure into an empty string. Errors are printed and swallowed in the file helpers, while
 * Download throws them to its caller.
 */
package net.fenrenix.commandroid.lib;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class FileHelper {
	public static void DeleteFile(Activity ac , String fileName){
	    try {
	    	ac.deleteFile(fileName);
	    } catch (Exception e) {
	    	// 無視
	    	e.printStackTrace();
	    }
	}
	
	public static void WriteFileStr(Activity ac , String fileName , String str){
	    try {
	        // MODE_PRIVATE replaces any content the file already had.
	        OutputStream out = ac.openFileOutput(fileName, Context.MODE_PRIVATE);
	        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
	        writer.append(str);
	        // Closing flushes the PrintWriter; without it the buffered text may never reach the
	        // file.
	        writer.close();
	    } catch (IOException e) {
            e.printStackTrace();
	    }
	}
	
	public static void AppendFileStr(Activity ac , String fileName , String str){
	    try {
	        // MODE_APPEND keeps the existing content and writes after it.
	        OutputStream out = ac.openFileOutput(fileName, Context.MODE_APPEND);
	        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
	        
	        if(ReadFileStr(ac , fileName) == ""){
	        	writer.append(str);
	        } else {
	        	// The newline puts each appended string on its own line, matching how
	        	// ReadFileStrNullable joins lines.
	        	writer.append("\n" + str);
	        }
	        writer.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	public static String ReadFileStr(Activity ac , String fileName){
		String rtn = "";
		
		// Up to ten attempts; a null means the read hit an IOException, such as a missing file,
		// and after ten nulls the result is an empty string.
		for(int i = 0 ; i < 10 ; i++){
			rtn = ReadFileStrNullable(ac , fileName);
			if(rtn != null) return rtn;
		}
		
		return "";
	}
	
	public static String ReadFileStrNullable(Activity ac , String fileName){
		try {
			String		rtn	= "";
			// A missing file throws FileNotFoundException, an IOException, so this method returns
			// null.
			InputStream	in	= ac.openFileInput(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			boolean isFirst = true;
			while ((line = reader.readLine()) != null) {
			    // Lines are rejoined with \n and no trailing newline, so stored text "a\nb\n"
			    // reads back as "a\nb".
			    if (!isFirst) rtn += "\n";
			    rtn += line;
			    isFirst = false;
			}
			reader.close();
			return rtn;
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException; ReadFileStr treats null as a failed attempt.
		return null;
	}
	
	public static String[] ReadFileStrList(Activity ac , String fileName) {
		// A missing or empty file gives a one-element array holding the empty string.
		return ReadFileStr(ac , fileName).split("\n");
	}
	
	public static void WriteFileInt(Activity ac , String fileName , int val) {
		WriteFileStr(ac , fileName , Integer.toString(val));
	}
	
	public static int ReadFileInt(Activity ac , String fileName) {
		  String data = ReadFileStr(ac , fileName);
		  
		  int value = 0;
		  try {
	           if (data != "") {
	                value = Integer.parseInt(data);
	           }
	      }catch(Exception e) { } 
		  return value;
	}
	
	public static boolean Download(Context ac , String uri, String savePath) throws URISyntaxException, ClientProtocolException, IOException {
		  final int BUFFER_SIZE = 10 * 1024;
		  URI url = new URI(uri);
		  HttpClient hClient = new DefaultHttpClient();
		  HttpGet hGet = new HttpGet();
		  // Only the connection timeout is set, to 15000 ms; no read timeout is set here.
		  hClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(15000));

		  hGet.setURI(url);
		  HttpResponse hResp = hClient.execute(hGet);
		  int responseCode = hResp.getStatusLine().getStatusCode();
		  // 404 and 408 return false without creating the file; any other status except 200 also
		  // falls through to false.
		  switch (responseCode) {
		    case HttpURLConnection.HTTP_NOT_FOUND:
		      return false;
		    case HttpURLConnection.HTTP_OK:
		      InputStream is = hResp.getEntity().getContent();
		      BufferedInputStream in = new BufferedInputStream(is, BUFFER_SIZE);
		      // The body overwrites savePath in private storage.
		      OutputStream out = ac.openFileOutput(savePath , Context.MODE_PRIVATE);
		      byte[] buf = new byte[BUFFER_SIZE];
		      int size = 0;
		      
		      // Copies chunks of up to 10 KiB until read returns -1 at end of stream.
		      while((size = in.read(buf)) != -1){
			    out.write(buf , 0 , size);
			  }
		      out.flush();
		      out.close();
		      in.close();
		      return true;
		    case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
		      return false;
		  }
		  
		  return false;
	}
}
