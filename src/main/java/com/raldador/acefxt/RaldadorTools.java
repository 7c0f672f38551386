/*
 * Bridges calls from the Unity game to Android features, all through static state. Init stores the
 * activity and its UnityPlayer, and every other method reads them, so Init must run first. A
 * loading splash is laid over the player and removed on the UI thread when onInitFinish arrives.
 * Local notifications are scheduled and cancelled through AlarmManager broadcasts keyed by id.
 * Asset unpacking runs on a worker thread: it can unzip a packaged archive, then copies listed
 * assets under a save path, and reports progress, success or failure back to Unity through
 * sendUnityMessage, mapped into the shared s_progressBegin–s_progressEnd range.
 */
package com.raldador.acefxt;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldador.acefxt.baidu.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

// Unity 通信工具
// Unity 调用
public class RaldadorTools
{
    /**
     * Stays null until Init runs; most methods dereference it with no check, so they depend on
     * Init having been called.
     */
    static MainActivity currentActivity;
    static UnityPlayer mUnityPlayer;
    /**
     * Holds the splash container only while it is shown; HideSplashImage uses null to mean nothing
     * is on screen.
     */
    static LinearLayout mLinearLayout; 
    
    /**
     * Must run before any other method here, because they all reach the activity or the player
     * through these fields.
     */
    public static void Init(MainActivity activity)
    {
        currentActivity = activity;
        mUnityPlayer =  currentActivity.getUnityPlayer();
    }
    
    public static void ShowSplashImage()
    {    	
	   // If building or attaching the overlay throws, HideSplashImage removes whatever was stored
	   // in mLinearLayout, so a half-built splash does not stay on screen.
	   try 
	   {
		   mLinearLayout = new LinearLayout(RaldadorTools.currentActivity);
		   ImageView splashImageView = new ImageView(RaldadorTools.currentActivity);
		   splashImageView.setImageResource(R.drawable.loading);
		   // With wrap-content bounds and adjustViewBounds, the image keeps the drawable's aspect
		   // ratio.
		   splashImageView.setAdjustViewBounds(true);
		   splashImageView.setLayoutParams(new Gallery.LayoutParams(
		    		Gallery.LayoutParams.WRAP_CONTENT,
		    		Gallery.LayoutParams.WRAP_CONTENT));
		   mLinearLayout.addView(splashImageView);
		   mUnityPlayer.addView(mLinearLayout);
	   }
	   catch(Exception e)
	   {
		   e.printStackTrace();
		   HideSplashImage();
	   }
    }
    
    public static void HideSplashImage()
    {
    	// Clearing the field after removal makes repeated calls harmless, because the second call
    	// finds null and does nothing; any exception is only printed.
    	try
    	{
		    if(mLinearLayout != null)
		    {
		    	mUnityPlayer.removeView(mLinearLayout);
		    	mLinearLayout = null;
		    }
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}	    
    }
    
    public static void onInitFinish()
    {
    	Log.d("Unity","onInitFinish");
        // 关闭启动画面
    	if( RaldadorTools.currentActivity != null )
    	{
    		// View changes must happen on the UI thread, so the hide step is posted there; if Init
    		// never ran, nothing is hidden.
    		RaldadorTools.currentActivity.runOnUiThread
    		(
        		new Runnable()
        		{
        			@Override
                    public void run()
        			{
                        RaldadorTools.HideSplashImage();
                    }
                }
            );
    	}
    }
    
    /////////////////////////////
    // bugly crashreport
    ////////////////////////////
    public static void DoNativeCrash() 
    {
    	// Bugly test hooks that crash the process on purpose, one in native code and one in Java,
    	// so crash reporting can be checked.
    	CrashReport.testNativeCrash();
    }
    public static void DoJavaCrash() 
    {
    	CrashReport.testJavaCrash();
    }
    
    /////////////////////////////
    // 关闭游戏
    ////////////////////////////
    public static void ExitGame() 
    {
    	// Only writes a log line; the process and activity are left as they are.
    	Log.d("Unity", "ExitGame");
    }
    
    /////////////////////////////
    // 本地广播 
    ////////////////////////////
    @SuppressLint("SimpleDateFormat")
	public static void AddAlarmLocalMessage(int id, String title, String message, String ymd,  int hour,  int min, int intervalHour ) 
    {
 	
		// The id serves as the PendingIntent request code, so each id owns one alarm, and
		// FLAG_UPDATE_CURRENT replaces the title and text for an id that is already in use. An
		// empty or null ymd selects a repeating alarm; any other value selects a one-shot alarm on
		// that date.
		Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
		notificationIntent.addCategory("android.intent.category.DEFAULT");
		notificationIntent.putExtra("id", id);
		notificationIntent.putExtra("title", title);
		notificationIntent.putExtra("text", message);
		
		// 生成 PendingIntent
		PendingIntent pendingIntent = PendingIntent.getBroadcast(currentActivity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				
		// 重复通知
		if( ymd == null || ymd.isEmpty())
		{
			Calendar calendar = Calendar.getInstance();
			// Both branches fix the zone to GMT+8, so hour and min are read as clock time in that
			// zone whatever the device's zone is.
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			calendar.setTimeInMillis(System.currentTimeMillis());							
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, min);
			calendar.set(Calendar.SECOND, 0);
			
			// Example: now 15:30, hour 9, min 0, intervalHour 4 gives 09:00, then 13:00, which is
			// still past, then 17:00, so counter is 2 and the first alarm fires at 17:00. The
			// start is today, so an interval of 1 or more needs fewer than 30 steps; an interval
			// of zero or less hits the cap, counter becomes -1, and no alarm is set.
			int counter = 0;
			// 在系统当前时间之前循环增加   找到第一个通知时间
			while (calendar.getTimeInMillis() < System.currentTimeMillis()) 
			{
				calendar.add(Calendar.HOUR_OF_DAY, intervalHour);
				counter++;
				// 不能超过30次
				if (counter >= 30) 
				{
					counter = -1;
					break;
				}
			}
	
			// 循环发送广播消息
			if (counter >= 0) 
			{
	            // Computed in int arithmetic before widening to long: 4 hours gives 14,400,000 ms,
	            // and intervals above 596 hours exceed the int range.
	            long TIME_INTERVAL = intervalHour * 60 * 60 * 1000;    // 从这个时间到下一个时间的间隔时间
	    
	            // 生成 AlarmManager
				AlarmManager alarmManager = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
				// RTC_WAKEUP fires at wall-clock time and wakes the device; the alarm repeats
				// until CancelAlarmLocalMessage is called with the same id.
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), TIME_INTERVAL, pendingIntent);
								
				Log.d("Unity", "AddAlarmLocalMessage(interval): time :" + calendar.getTime() );
			}
		}
		else
		{
			// 一次性通知
			String format = "yyyy-MM-dd";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			
			try 
			{
				// The date parses to midnight GMT+8, and hour and min are then set in that same
				// zone.
				Date date = sdf.parse(ymd);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				calendar.setTime(date);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, min);
				calendar.set(Calendar.SECOND, 0);

				// A time already in the past is skipped without a message to Unity; a date that
				// fails to parse is only printed.
				if (calendar.getTimeInMillis() > System.currentTimeMillis()) 
				{
					// 生成 AlarmManager
					AlarmManager alarmManager = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
					alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
					
					Log.d("Unity", "AddAlarmLocalMessage(dateSet): time :" + calendar.getTime() );
				}

			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}
		}
		Log.d("Unity", "AddAlarmLocalMessage:" + message);
    }

    public static void CancelAlarmLocalMessage(int id) 
    {       

 	    // PendingIntent matching ignores extras, so rebuilding the same action and category with
 	    // the same request code finds the intent made by AddAlarmLocalMessage for this id, and
 	    // cancel removes its alarm.
 	    Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
 		notificationIntent.addCategory("android.intent.category.DEFAULT");
 		
 		// 生成 PendingIntent
 		PendingIntent pendingIntent = PendingIntent.getBroadcast(currentActivity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	
 		AlarmManager am = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
    	am.cancel(pendingIntent);
    	
    	Log.d("Unity", "CancelAlarmLocalMessage");
    }

	/////////////////////////////
	// Android -> Unity 通信
	/////////////////////////////
	public static void sendUnityMessage(String method,String msg,String code)
	{
		{
			// JSONObject.quote escapes the text and wraps it in quotes, so msg "ok" with code "0"
			// becomes {"msg":"ok","code":"0"}; code always goes out as a JSON string.
			sendUnityMessage(method,"{\"msg\":"+JSONObject.quote(msg)+",\"code\":"+JSONObject.quote(code)+"}");
		}
	};
    public static void sendUnityMessage(String method, String msg, int code)
    {
    	// An int code such as 0 is sent as the quoted string "0", in the same JSON shape.
    	sendUnityMessage(method,msg,String.valueOf(code));
    }
    public static void sendUnityMessage(String method, String param)
    {
    	String msg = param != null ? param : "";
        // UnitySendMessage calls the named method on the game object with this name; a null
        // payload is turned into an empty string first.
        UnityPlayer.UnitySendMessage("(Singleton) Xhzs.Sdk.SdkManager", method, msg);
    }
    
    
	///////////////////////////////
    // 解压资源
    ///////////////////////////////
    static String externalStorageFilesDir;
	public static void StartUnpackAssets(String savePath,boolean isUnzipPackage, Object packageNames) 
	{		
		// Sets the shared base directory that copyAssets and unzipAssets prefix onto every output
		// path, so it must be set before either runs.
		externalStorageFilesDir = savePath;
		s_isUnzipPackage = isUnzipPackage;
		
		Log.d("Unity", "externalStorageFilesDir:"+externalStorageFilesDir);
    	try
        {
			// A packageNames value that is not a String[] throws ClassCastException here, which
			// the catch below reports to Unity as OnUnzipFailure.
			final String[] files = (String[])packageNames;
			Thread thread = new Thread
		    (
		        new Runnable()
		        {
		            @Override
		            public void run()
		            {
		            	Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);
		            	// Progress split: with unzipping, the archive fills 0 to 0.7 and the copy
		            	// fills 0.7 to 1.0; without it, the copy fills 0 to 1.0.
		            	s_progressBegin = 0;
		    	        if(s_isUnzipPackage)
		    	        {
		    	        	s_progressEnd = 0.7f;
		    	        	// 解压 AssetBundles
			            	if( unzipAssets( "package/package", "download/AssetBundles") == false )
			            	{
			            		// When unzipping fails, the copy step is skipped; the failure
			            		// message has already been sent by unzipAssets or unpackZip.
			            		return;
			            	}
			            	s_progressBegin = s_progressEnd;
		    	        }
	
		    	        s_progressEnd	= 1.0f;
		    	        // copy 资源
		            	if(copyAssets(files, "download"))
		            	{
		            		// OnUnzipSuccess is sent only when every listed asset was copied.
		            		sendUnityMessage("OnUnzipSuccess","");
		            	}
		            }
		        }
			);
			thread.start();

        }
        catch(Exception e)
        {
        	 Log.d("Unity", "unzipAssetsAsync exception:"+e.getMessage());
        	 sendUnityMessage("OnUnzipFailure", e.getMessage());
        }
	}
	
	/**
	 * The worker thread sets these bounds, and copyAssets and unpackZip read them to turn local
	 * progress p into begin + (end - begin) * p.
	 */
	static float s_progressBegin = 0;
	static float s_progressEnd	= 1;
	static boolean s_isUnzipPackage = false;	
	// 获取指定目录文件 （子文件夹 子文件夹) ，以 / 分割
	public static void CollectFileRecursively(String rootDir, AssetManager assets, List<String> out)
	{
		try 
		{
			// A name containing a dot is taken as a file and anything else as a folder to descend
			// into. For rootDir "ui" listing "a.png" and "icons", this adds "ui/a.png" and then
			// recurses into "ui/icons". A listing error is logged and leaves out unchanged.
			String[] files = assets.list(rootDir);
			if(files != null)
			{
				for(String fileName : files)
				{
					// 以 boot.bundle 形式表示的文件名, 即认为是文件名
					if(fileName.contains("."))
					{
						String path;
						if(rootDir != null && rootDir.length() > 0)
						{
							path = rootDir + "/" + fileName;
						}
						else
						{
							path = fileName;
						}

						out.add(path);
						continue;
					}
					else
					{
						// 以 bundles 形式表示的目录名  递归获取
						String subDir = rootDir +"/"+ fileName;
						CollectFileRecursively(subDir, assets, out);
					}
				}
				
				return;
			}
		} 
		catch (IOException e) 
		{
			Log.e("Unity", "Failed to get asset file list.", e);
		}
	}
	public static boolean copyFolderAssets(String rootDir, String saveDir) 
	{
		AssetManager assets = currentActivity.getAssets();
		List<String> files = new ArrayList<String>();
		// The collected paths are relative to the assets root, so they keep their folder structure
		// under saveDir.
		CollectFileRecursively(rootDir, assets, files);		
		String[] filesArray = files.toArray(new String[0]);
		
		return copyAssets(filesArray, saveDir);
	}
	public static boolean copyAssets(String[] files, String saveDir)
    {
		// Returns true only when every file is copied; an empty list copies nothing but still
		// sends the final progress and returns true.
		boolean unpackSuccess = true;
		float unpackProgress = 0;
		float totalFileNum = 0;
		float frontFileNum = 0;
		AssetManager assets = currentActivity.getAssets();
        if(files.length > 0)
        {
            String fullSaveDir = externalStorageFilesDir + "/" + saveDir;
            File fileSaveDir = new File(fullSaveDir);
            if(!fileSaveDir.exists())
            {
            	// The target folder is created up front, and each file's own parent folder is
            	// created later as needed.
            	fileSaveDir.mkdirs();
            }

            totalFileNum = files.length;
            for(String fileName : files)
            {
            	OutputStream out = null;
            	InputStream in = null;
            	// The count is raised before the try, so a file that fails still counts toward the
            	// progress computed in finally.
            	frontFileNum++;
                try
                {
                    String fullSavePath = fullSaveDir + "/" + fileName;
                    in = assets.open(fileName);

                    File outFile = new File(fullSavePath);
                    File outFileParent = outFile.getParentFile();
                    if (!outFileParent.exists()) {
                    	outFileParent.mkdirs();
                    }
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                }
                catch (IOException e) 
                {
                	// The first IOException sends OnUnzipFailure and ends the loop; files copied
                	// before it stay on disk.
                	unpackSuccess = false;
                    Log.e("Unity", "Failed to copy asset file: " + fileName, e);
                    sendUnityMessage("OnUnzipFailure", e.getMessage());
                    // 出错后停止复制剩余文件
                    break;
                }
                finally 
                {
                	
                	if (in != null) 
                	{
                		try 
                		{
                			// NOTE: 即便出错的情况下也要保证流被正常关闭 
                			in.close();
                		} 
                		catch (IOException e) 
                		{
                			// NOTE: 不需要处理
                		}
                    }       
                	if (out != null) 
                    {
                		try 
                		{
                			// Streams are closed in finally so a failed copy does not leave them
                			// open; errors while closing are ignored.
                			out.flush();
                			out.close();
                		} 
                		catch (IOException e) 
                		{
                			// NOTE: 不需要处理
                		}
                    }
                	float tmpProgress = frontFileNum / totalFileNum;
                	// Updates are sent in steps of at least 1%. With 250 files, the first goes out
                	// after file 3 (0.012); with range 0.7 to 1.0, a progress of 0.5 is reported
                	// as 0.85.
                	if( tmpProgress - unpackProgress >= 0.01f )
                	{
                		unpackProgress = tmpProgress;
                		sendUnityMessage("UpdateUnzipProgress", String.valueOf(s_progressBegin + (s_progressEnd-s_progressBegin) * unpackProgress));
                	}
                }
            }
        }
        // Sent even when the loop stopped early, so Unity sees the range end whether or not the
        // copy succeeded.
        sendUnityMessage("UpdateUnzipProgress", String.valueOf(s_progressEnd));
        return unpackSuccess;
    }
	private static void copyFile(InputStream in, OutputStream out) throws IOException 
	{
	    byte[] buffer = new byte[1024];
	    int read;
	    // Writes only the bytes actually read, so the final partial chunk is copied exactly.
	    while((read = in.read(buffer)) != -1)
	    {
	    	out.write(buffer, 0, read);
	    }
	}
    /**
     * Runs unzipAssets on its own thread and ignores the returned value; Unity learns the outcome
     * only through the messages sent during the unzip.
     */
    public static void unzipAssetsAsync(final String srcAssetFile, final String dstDir)
    {   
    	try
        {
			Thread thread = new Thread
		    (
		        new Runnable()
		        {
		            @Override
		            public void run()
		            {
		            	Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);
		            	unzipAssets(srcAssetFile, dstDir);
		            }
		        }
			);
			thread.start();
        }
        catch(Exception e)
        {
        	 Log.d("Unity", "unzipAssetsAsync exception:"+e.getMessage());
        	 sendUnityMessage("OnUnzipFailure", e.getMessage());
        }
    }
    public static boolean unzipAssets(String srcAssetFile, String dstDir)
    {    
    	Log.d("Unity", "unzipAssets "+ srcAssetFile + " -> " + dstDir );
    	
    	boolean unpackSuccess = true;
        InputStream in = null;
        
        try
        {
        	 AssetManager assets = currentActivity.getAssets();    
        	 // Output goes under externalStorageFilesDir, so StartUnpackAssets or another setter
        	 // must have set it first.
        	 String fullDstDir = externalStorageFilesDir + "/" + dstDir;
        	 File fileSaveDir = new File(fullDstDir);
             if(!fileSaveDir.exists())
             {
             	fileSaveDir.mkdirs();
             }
        	 
        	in = assets.open(srcAssetFile);
        	// The asset is opened twice, once as a stream for the data and once as a descriptor
        	// for its length. openFd works only on assets stored uncompressed in the package;
        	// otherwise it throws IOException, which is reported as OnUnzipFailure.
        	AssetFileDescriptor assetFileDescriptor = assets.openFd(srcAssetFile);
        	long fileSize = assetFileDescriptor.getLength();
        	assetFileDescriptor.close();
        	// The archive length becomes the denominator for progress in unpackZip.
        	unpackSuccess = unpackZip(in, fileSize, fullDstDir);
        }
        catch (IOException e)
        {
        	unpackSuccess = false;
            Log.e("Unity", "Failed to unzip asset file: " + srcAssetFile, e);
            sendUnityMessage("OnUnzipFailure", e.getMessage());
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    // NOTE: 即便出错的情况下也要保证流被正常关闭 
                    in.close();
                }
                catch (IOException e)
                {
                    // NOTE: 不需要处理
                }
            }
        }  
        
        return unpackSuccess;
    }
    private static boolean unpackZip(InputStream is, long fileSize, String destPath)
    {
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try
        {
            String filename;
            // Progress is 1 minus sizeInputStream.available() divided by fileSize: 300,000 of
            // 1,000,000 bytes left gives 0.7.
            SizeInputStream sizeInputStream =  new SizeInputStream(is, (int)fileSize);
            zis = new ZipInputStream(new BufferedInputStream(sizeInputStream));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            // while there are entries in the zip file, extract them
            float unpackProgress = 0;
            while ((ze = zis.getNextEntry()) != null)
            {
                filename = ze.getName();

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory())
                {
                    File fileDirPath = new File(destPath + "/" + filename);
                    // Directory entries only create the folder and report progress; they have no
                    // data to copy.
                    fileDirPath.mkdirs();
                    unpackProgress = 1 - (float)sizeInputStream.available() / fileSize;
                    sendUnityMessage("UpdateUnzipProgress", String.valueOf(s_progressBegin + (s_progressEnd-s_progressBegin) * unpackProgress));
                    continue;
                }

                // file
                File fullFilePath = new File(destPath + "/" + filename);
                File fileParent = fullFilePath.getParentFile();
                // An archive may list files with no entry for their folders, so parent folders are
                // created here before writing.
                if (!fileParent.exists()) {
                	fileParent.mkdirs();
                }
                fout = new FileOutputStream(fullFilePath);

                while ((count = zis.read(buffer)) != -1)
                {
                    float tmpProgress = 1 - (float)sizeInputStream.available() / fileSize;
                	// Updates are throttled the same way as in copyAssets, to changes of at least
                	// 1% of the archive.
                	if( tmpProgress - unpackProgress >= 0.01 )
                	{
                		unpackProgress = tmpProgress;
                		sendUnityMessage("UpdateUnzipProgress", String.valueOf(s_progressBegin + (s_progressEnd-s_progressBegin) * unpackProgress));
                	}
                    fout.write(buffer, 0, count);
                }

                fout.flush();
                fout.close();

                zis.closeEntry();

                // Sent after every entry, so small files still move the progress forward.
                unpackProgress = 1 - (float)sizeInputStream.available() / fileSize;
                sendUnityMessage("UpdateUnzipProgress", String.valueOf(s_progressBegin + (s_progressEnd-s_progressBegin) * unpackProgress));
            }

            zis.close();
        }
        catch (Exception e)
        {
        	 Log.e("Unity", "unzip exception:"+e.getMessage());
        	 e.printStackTrace();
        	 sendUnityMessage("OnUnzipFailure", e.getMessage());
        	 
        	 // Any exception, including a malformed archive, sends OnUnzipFailure and returns
        	 // false; entries already written stay on disk.
        	 return false;
        }
        finally
        {
            // The finally block closes streams left open when an exception interrupts an entry;
            // closing an already closed stream here is harmless.
            try
            {
                // NOTE: 即便出错的情况下也要保证流被正常关闭
                if (fout != null) fout.close();
                if (zis != null) zis.close();
            }
            catch (IOException e)
            {
                // NOTE: 不需要处理
            }
        }
        
        return true;
    }
    
    public static String getOperator() { 
    	
    	String imsi= "";
    	try
    	{             
	    	TelephonyManager phoneMgr = (TelephonyManager)currentActivity.getSystemService(Context.TELEPHONY_SERVICE); 
	    	// Returns the subscriber ID, or an empty string when the ID is null or when the call
	    	// throws, for example a SecurityException without phone-state permission.
	    	imsi = phoneMgr.getSubscriberId();                 
	    	
	    	if (imsi == null) {                       
	    		Log.v("Unity", "IMSI : " + "Null");     
	    		imsi = "";

    		}else {                           
	    	    Log.v("Unity", "IMSI : " + imsi);             
    	    }
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		imsi = "";
    	}
    	return imsi;  

    }
    
    // 分享文本
    public static void shareText(String title,String text)
    {
    	// Opens the system chooser, with title as its heading, for sharing plain text.
    	Intent intent = new Intent(Intent.ACTION_SEND); 
 	   	intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");//分享文本
		currentActivity.startActivity(Intent.createChooser(intent, title));
    }
    // 分享文件
    public static void shareFile(String title,String path)
    {
    	Intent intent = new Intent(Intent.ACTION_SEND);
    	Uri uri = Uri.fromFile(new File(path));
    	intent.putExtra(Intent.EXTRA_STREAM, uri);
    	intent.setType("image/*");
    	currentActivity.startActivity(Intent.createChooser(intent, title));
    }
    // 文件 文本 混编
    public static void shareTextAndFile(String title, String text, String path)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text and the file Uri travel in the same send intent, so apps that accept both
        // receive them together.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(path));
    	 
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        currentActivity.startActivity(Intent.createChooser(intent, title));
    }
}
