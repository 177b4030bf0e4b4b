/*
 * Downloads a lesson file from the server's lesson URL into the matching path under the kjb folder
 * on external storage, and deletes files or directory trees there. getData first checks that the
 * target stays inside that folder, then creates the parent directory. It then fetches the whole
 * body with HTTP GET into memory and writes it to disk. Any I/O failure propagates to the caller.
 * deleteFile works recursively, and only while external storage is mounted.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.testpdfnew;

import android.os.Environment;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.jalvolia.kuaijibo.network.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从资源URL路径下载pdf课程参考文件类
 *
 */
public class PdfDownloader {
    // 课程参考文件下载基础URL路径
    public final String FVT_ROOL = ApiUrls.SERVER + "/LessonData/";
    /**
     * Remote base that the caller's relative lesson path is appended to.
     */
    protected final String lessonUrl = FVT_ROOL
            + "xuangou/product/all_cycle_lesson/";
    // 本地存储PDF课程文件路径
    private final String localRoot = Environment.getExternalStorageDirectory()
            .getPath() + "/kjb/";

    /**
     * 创建目录，在链接上打开一个通讯链接，下载课程资料
     */
    public void getData(String urlpath) throws IOException {
        String url = lessonUrl + urlpath;
        // For "abc/l.pdf" this gives fileParent "abc/" and fileName "l.pdf". With no slash,
        // indexOf returns -1, so fileParent is "" and fileName is the whole string.
        String fileParent = urlpath.substring(0, urlpath.indexOf("/") + 1);
        String fileName = urlpath.substring(urlpath.indexOf("/") + 1,
                urlpath.length());
        String localPath = localRoot + fileParent + fileName;// 本地路径+文件名
        File f = new File(localPath);
        File rootDir = new File(localRoot);
        // Both the file and its parent folder must resolve inside localRoot. A path such as
        // "../x.pdf" resolves outside it and is rejected before anything is created.
        if (!isInside(rootDir, f) || !isInside(rootDir, new File(localRoot + fileParent))) {
            throw new IOException("Invalid lesson path: " + urlpath);
        }
        // 文件目录+文件名
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            String dir = Environment.getExternalStorageDirectory().getPath()
                    + "/kjb/" + fileParent;
            File dirFile = new File(dir);
            // The directory is only created when storage is mounted. Otherwise createNewFile below
            // may throw.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
        f.createNewFile();// 创建文件
        // 从网络上获取文件，将绝对路径字符串转换为URL对象，并得到链接对象连接之
        URL fileUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(fileUrl.openConnection());
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(20 * 1000);
        // 获得文件输入流，使用字节流，保存文件
        InputStream inputStream = conn.getInputStream();
        // The entire response is buffered in memory before anything is written to the file.
        ByteArrayOutputStream bops = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(b)) != -1) {// 循环读取文件，直到读完为止
            bops.write(b, 0, len);
        }
        bops.close();
        inputStream.close();
        // Opening the stream truncates the empty file created earlier and writes the downloaded
        // bytes into it.
        FileOutputStream fops = new FileOutputStream(localPath);
        fops.write(bops.toByteArray(), 0, bops.toByteArray().length);
        fops.close();
    }

    /**
     * 判断目标文件是否位于基础目录之内
     */
    private static boolean isInside(File base, File target) throws IOException {
        // Canonical paths resolve ".." and symlinks. Appending the separator keeps
        // "/sdcard/kjbx/a" from matching the base "/sdcard/kjb".
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath)
                || targetPath.startsWith(basePath.endsWith(File.separator)
                        ? basePath : basePath + File.separator);
    }

    /**
     * 递归删除文件及目录
     *
     * @param f 要删除的目录或文件
     */
    public static void deleteFile(File f) {
        // Does nothing if storage is not mounted or the file is already gone.
        if (Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())
                && f.exists()) {// 判断存储是否就绪
            if (f.isFile()) {// 判断要删除的是否为文件
                f.delete();
            } else if (f.isDirectory()) {// 判断要删除的是否为目录
                // Children are removed first, because a directory can only be deleted once it is
                // empty.
                File[] delFile = f.listFiles();// 获得子目录下文件列表
                for (int i = 0; i < delFile.length; i++) {// 递归调用删除方法
                    deleteFile(delFile[i]);
                }
            }
            f.delete();
        }
    }
}
