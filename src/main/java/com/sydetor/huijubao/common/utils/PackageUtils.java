/*
 * Looks up information about installed packages and APK files through the PackageManager: icons,
 * version name and code, requested permissions, install path, and whether a package is a system or
 * a user app. Most lookups catch NameNotFoundException and return null, 0, an empty list or an
 * empty PackageInfo instead of throwing. The icon helpers chain together: getLocalImage tries
 * getBitmapFromApp first. When the package is not installed, it falls back either to a second
 * lookup or to loadIconFromApk, which parses an archive through getPkgInfoByApk. getResources
 * builds a Resources object over another APK by reflection.
 */
package com.sydetor.huijubao.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sydetor.huijubao.common.base.AppApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用包有关工具
 */
public class PackageUtils {

	/**
	 * 获取应用图标(完整图标)
	 * 
	 * @param packageName
	 *            应用包名
	 * @return drawable对象
	 */
	public static Drawable getAppIcon(String packageName) {
		// Uses the application-wide context, so unlike the other helpers this one needs no Context
		// argument.
		PackageManager pm = AppApplication.getInstance().getPackageManager();
		Drawable icon = null;
		// The same lookup is attempted up to three times. Each failure prints its stack trace, and
		// only the third failure returns null.
		try {
			icon = pm.getApplicationIcon(packageName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			try {
				icon = pm.getApplicationIcon(packageName);
			} catch (NameNotFoundException e1) {
				e1.printStackTrace();
				try {
					icon = pm.getApplicationIcon(packageName);
				} catch (NameNotFoundException e2) {
					e2.printStackTrace();
					return null;
				}
			}
		}
		return icon;
	}

	/**
	 * 返回版本名
	 * 
	 * @param PkgName
	 * @param context
	 * @return
	 */
	public static String getVersionName(String PkgName, Context context) {
		PackageInfo info = null;
		String version = null;
		try {
			// GET_UNINSTALLED_PACKAGES lets the lookup also match packages uninstalled with their
			// data kept. An unknown name returns null rather than throwing.
			info = context.getPackageManager().getPackageInfo(PkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (NameNotFoundException e) {
			return null;
		}
		String activitycode = info.versionName;
		// A missing versionName also yields null, so callers cannot tell it apart from a package
		// that is not found.
		if (activitycode != null) {
			version = activitycode;
		} else {
			version = null;
		}
		return version;
	}

	/**
	 * 返回版本号
	 * 
	 * @param context
	 * @param PkgName
	 * @return
	 */
	public static int getversionCode(Context context, String PkgName) {
		PackageInfo info = null;
		int version = 0;
		try {
			info = context.getPackageManager().getPackageInfo(PkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (NameNotFoundException e) {
			// 0 is returned for an unknown package, and a real versionCode of 0 gives the same
			// result.
			return 0;
		}
		int activitycode = info.versionCode;
		if (activitycode != 0) {
			version = activitycode;
		} else {
			version = 0;
		}
		return version;
	}
	
	/**
	 * Returns the permission names the package requests, in manifest order. It returns an empty
	 * list, never null, when the package is unknown or requests none.
	 */
	public static final List<String> getPackagePremissions(Context context,
			String pkgName) {
		PackageManager pm = context.getPackageManager();
		List<String> mPkgPremission = new ArrayList<String>();
		try {
			PackageInfo pkgInfo = pm.getPackageInfo(pkgName,
					PackageManager.GET_PERMISSIONS);
			// requestedPermissions is null when the manifest declares no uses-permission entries,
			// hence the check before iterating.
			if (pkgInfo.requestedPermissions != null) {
				for (int i = 0; i < pkgInfo.requestedPermissions.length; i++) {
					mPkgPremission.add(pkgInfo.requestedPermissions[i]);
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return mPkgPremission;
	}

	/**
	 * 判断该应用是否是系统应用或者系统更新应用
	 *
	 * @param packageName
	 * @param context
	 * @return
	 */
	public static boolean isAppInRom(String packageName, Context context) {
		PackageInfo pkgInfo = getPackageInfo(packageName, context);

		//pkg未安装
		if (pkgInfo == null)
			return false;

		// 系统应用或系统更新应用时，返回true
		return isSystemApp(pkgInfo) || isSystemUpdateApp(pkgInfo);
	}

	/**
	 * Returns null for a null name or an uninstalled package. Flags 0 fills only the basic fields,
	 * which include applicationInfo.flags used by the system-app checks below.
	 */
	public static PackageInfo getPackageInfo(String pkgName, Context context) {
		if(pkgName == null) {
			return null;
		}

		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	/**
	 * Looks up the calling app itself. On failure it returns an empty PackageInfo rather than
	 * null, so callers can read fields without a null check but get default values.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo pkgInfo = null;
		PackageManager pm = context.getPackageManager();
		try {
			pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(e.getLocalizedMessage());
			return new PackageInfo();
		}

		return pkgInfo;
	}

	/**
	 * 获取外部应用的完整路径
	 *
	 * @param packageName
	 * @param context
	 * @return
	 */
	public static String getInstalledApkPath(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo;
		try {
			// Only user-installed packages are reported. System apps, updated system apps and
			// unknown packages all yield null.
			PackageInfo pkgInfo = getPackageInfo(packageName, context);
			if(pkgInfo != null && isUserApp(pkgInfo)) {
				appInfo = pm.getApplicationInfo(packageName, 0);
				// sourceDir is the full path of the installed APK file.
				return appInfo.sourceDir;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 判断是否是系统应用
	 * 
	 * @param pkgInfo
	 * @return
	 */
	private static boolean isSystemApp(PackageInfo pkgInfo) {
		// Tests a single bit of the flags. For example, flags with FLAG_SYSTEM set give a non-zero
		// mask and true. applicationInfo must be non-null here.
		return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/**
	 * 判断是否是系统更新应用
	 * 
	 * @param pkgInfo
	 * @return
	 */
	private static boolean isSystemUpdateApp(PackageInfo pkgInfo) {
		// FLAG_UPDATED_SYSTEM_APP marks a preinstalled app that has been replaced by a newer
		// installed version.
		return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	}

    /**
     * 用户自己安装的应用
     * @param pkgInfo
     * @return
     */
    public static boolean isUserApp(PackageInfo pkgInfo) {
        // True only when neither system bit is set, so an updated system app is not counted as a
        // user app.
        return (!isSystemApp(pkgInfo) && !isSystemUpdateApp(pkgInfo));
    }

	/**
	 * 获取已安装应用的图标
	 * @param packageName
	 * @param context
	 * @return
	 */
	public static Bitmap getLocalImage(String packageName, Context context){
        Bitmap icon=null;
        //本地游戏取本地图标(如果有,要优先使用本地图标)
        try {  
            // getBitmapFromApp returns null without throwing for a null name. The catch branch
            // therefore runs only when the package manager reports the package as missing.
            icon=getBitmapFromApp(context.getPackageManager(),packageName);
        } catch (NameNotFoundException e) {
            //捕获异常，提取
            Drawable drawable=getAppIcon(packageName, context);
            if(drawable==null){ 
                return null;
            }else{
                icon=ImageUtils.drawable2Bitmap(drawable);
            }
        }

        return icon;
	}

	/** 
     * 获取图标
     * @param pm 
     * @param packageName 
     * @return 
     * @throws NameNotFoundException 
     */  
    public static Bitmap getBitmapFromApp(PackageManager pm,String packageName)throws NameNotFoundException{  
        // Returns null rather than throwing for null inputs. An unknown package throws
        // NameNotFoundException from getPackageInfo, which callers use as the signal to try a
        // fallback.
        if(pm==null||packageName==null){  
            return null;  
        } 

        PackageInfo packgeInfo=pm.getPackageInfo(packageName, 0); 
        if(packgeInfo==null){  
            return null;  
        }  

        // loadIcon returns the default icon when the app declares none, so any installed package
        // produces a bitmap.
        Drawable icongDrawable=packgeInfo.applicationInfo.loadIcon(pm);
        // Non-bitmap icons are drawn onto a new bitmap.
        return ImageUtils.drawable2Bitmap(icongDrawable);  
    }  
      
    /** 
     * 获取应用程序的图标 
     * @param packageName 
     * @param context 
     * @return 
     */ 
    private static Drawable getAppIcon(String packageName,Context context){  
        try {  
            PackageManager pm=context.getPackageManager();  
            // An unknown package returns null here instead of throwing, unlike getBitmapFromApp.
            ApplicationInfo info=pm.getApplicationInfo(packageName,0);
            return info.loadIcon(pm);  
        } catch (NameNotFoundException e) {  
            return null;  
        }  
    }

    /**
     * Works like the two-argument version, except that when the package is not installed the icon
     * is read from the APK file at localApkPath. An empty or null path returns null.
     */
    public static Bitmap getLocalImage(String packageName, Context context, String localApkPath){
        Bitmap icon=null;
        //本地游戏取本地图标(如果有,要优先使用本地图标)
        try {
            icon=getBitmapFromApp(context.getPackageManager(),packageName);
        } catch (NameNotFoundException e) {
            //捕获异常，提取
            if(!TextUtils.isEmpty(localApkPath)) {
                // Non-bitmap drawables are drawn onto a new bitmap.
                Drawable drawable = loadIconFromApk(context, localApkPath);
                if (drawable == null) {
                    return null;
                } else {
                    icon = ImageUtils.drawable2Bitmap(drawable);
                }
            }else{
                return null;
            }
        }

        return icon;
    }

    /**
     * 根据apk路径获取apk信息
     * @param context
     * @param apkPath
     * @return
     */
    public static PackageInfo getPkgInfoByApk(Context context, String apkPath){
        PackageInfo pkgInfo;
        try{
            // getPackageArchiveInfo parses the archive without installing it and returns null if
            // it cannot be parsed. Any exception thrown here is also turned into null.
            pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        }catch (Exception e){
            LogUtil.d("pkgdev", "apk Exception apkPath=" + apkPath);
            pkgInfo = null;
            e.printStackTrace();
        }

        return pkgInfo;
    }

    /**
     * 通过apk路径，返回这个apk的icon.
     * @param ctx
     * @param apkPath
     * @return 返回这个apk的icon.
     */
    public static Drawable loadIconFromApk(Context ctx, String apkPath){
        PackageInfo newInfo = getPkgInfoByApk(ctx, apkPath);
        if(newInfo != null) {
            // Both source paths are set to apkPath so that loadIcon resolves the icon resource
            // from this archive file.
            newInfo.applicationInfo.sourceDir = apkPath;
            newInfo.applicationInfo.publicSourceDir = apkPath;
            try {
                return newInfo.applicationInfo.loadIcon(ctx.getPackageManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 加载另一个apk文件的资源
     * @param cxt
     * @param path
     * @return
     * @throws ClassNotFoundException
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     */
    @SuppressWarnings("rawtypes")
    public static Resources getResources(Context cxt, String path) throws ClassNotFoundException, IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        Resources resource = null;
        //反射调用另一个apk文件
        //现获取AssetManger类，再实例化AssetManager
        Class assetMagCls = Class.forName("android.content.res.AssetManager");
        // Gets AssetManager's no-argument constructor by reflection to create an empty asset
        // manager.
        Constructor assetMagCon = assetMagCls.getConstructor((Class[]) null);
        Object assetMag = assetMagCon.newInstance((Object[]) null);

        /**
         * addAssetPath()为隐藏函数，  需要通过反射来获取
         */
        Method assetMag_addAssetPath = assetMagCls.getDeclaredMethod("addAssetPath", String.class);
        // Adds the APK at path as an asset source, which must happen before the Resources is built
        // so its resources are visible. Reflective failures propagate as the declared exceptions.
        assetMag_addAssetPath.invoke(assetMag, path);//通过反射调用此函数

        // The caller's display metrics and configuration are reused, so the other APK's resources
        // resolve for the same screen and configuration.
        Resources res = cxt.getResources();
        Class resCls = Resources.class;
        //寻找该类接受assetMage为参数类型的构造函数
        Constructor resCon = resCls.getConstructor(assetMag.getClass(),
                DisplayMetrics.class, Configuration.class);
        //实例化的新的resources
        resource = (Resources) resCon.newInstance(assetMag,
                res.getDisplayMetrics(), res.getConfiguration());
        return resource;
    }
}
