/*
 * Resolves and creates the app's working directories on storage. initialize picks a base directory
 * and builds the singleton, whose constructor derives a cache directory from it; getTempDir and
 * getPictureDir then create their subfolders on demand and return path strings. Call initialize
 * before getInstance, otherwise getInstance builds the instance on the external storage root.
 */
package com.tellebex.common_module.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileHelper {
	
	private String baseDir;
	
	private String cacheDir;
	
	private static FileHelper sInstance;
	
	// 初始化
	public static void initialize(Context context) {
		String path;
        
    	// Null here means app-specific external storage is unavailable, so the internal cache
    	// directory is used instead.
    	File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (externalDir != null) {
			path = externalDir.getAbsolutePath();
		} else {
			path = context.getCacheDir().getAbsolutePath();
		}
        
		sInstance = new FileHelper(path);
	}
	
	public static FileHelper getInstance() {
		if (sInstance == null) {
			sInstance = new FileHelper(Environment.getExternalStorageDirectory().getAbsolutePath());
		}
		return sInstance;
	}
	
	private FileHelper(String path) {
		baseDir = path;
		createCacheDir(baseDir);
	}
    
    private void createCacheDir(String parent) {
    	// If mkdirs fails, cacheDir falls back to the base directory itself, so cacheDir is set on
    	// every path through this method.
    	File cacheDirFile = new File(parent, ".cache");
    	if (!cacheDirFile.exists()) {
    		boolean result = cacheDirFile.mkdirs();
    		if (!result) {
    			cacheDir = parent;
    		} else {
    			cacheDir = cacheDirFile.getAbsolutePath();
    		}
    	} else {
    		cacheDir = cacheDirFile.getAbsolutePath();
    	}
    }

    public String getTempDir() {
        File temp = new File(cacheDir, "temp");
        if (!temp.exists()) {
            boolean result = temp.mkdirs();
            if (!result) {
                // If creation fails, the same path is still returned, and it may not exist.
                return cacheDir + File.separator + "temp";
            } else {
                return temp.getAbsolutePath();
            }
        } else {
            return temp.getAbsolutePath();
        }
    }

    public String getPictureDir() {
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ymlive_pics");
        if (!temp.exists()) {
            boolean result = temp.mkdirs();
            if (!result) {
                // If creation fails, the path is rebuilt under baseDir instead and is not created
                // here.
                return baseDir + File.separator + "ymlive_pics";
            } else {
                return temp.getAbsolutePath();
            }
        } else {
            return temp.getAbsolutePath();
        }
    }

}
