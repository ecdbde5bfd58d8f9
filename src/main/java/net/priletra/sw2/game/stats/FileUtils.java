/*
 * Static helpers for whole-file text I/O: readText builds on readLines, writeText encodes and
 * writes a string, and exists checks for a regular file. Read and write failures are printed and
 * swallowed rather than thrown, so callers get an empty result or no file instead of an exception.
 */
package net.priletra.sw2.game.stats;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static String readText(String filePath) {
        List<String> x_lines = FileUtils.readLines(filePath);

        // An empty or unreadable file leaves this builder empty and gives empty text.
        StringBuilder sb = new StringBuilder();
        // readLine drops line terminators, so the text is rebuilt with "\n": a file holding
        // "a\nb\n" gives lines a and b, then "a\nb\n", which is trimmed below to "a\nb".
        for (String line : x_lines) {
            sb = sb.append(line);
            sb = sb.append("\n");
        }

        // remove the last ending line break.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    public static void writeText(String filePath, String data, boolean append, String encoding) {
        BufferedWriter o_bw = null;
        OutputStreamWriter o_osw = null;
        FileOutputStream o_fos = null;

        try {
            File file = new File(filePath);
            if (null == encoding) {
                encoding = "UTF-8";
            }
            // With append false the file is truncated; true adds data at its end.
            o_fos = new FileOutputStream(file, append);
            o_osw = new OutputStreamWriter(o_fos, encoding);
            o_bw = new BufferedWriter(o_osw);

            o_bw.write(data);
            o_bw.flush();

            o_bw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each layer is closed separately because construction can fail partway: an
            // unsupported encoding throws after the FileOutputStream opens, leaving o_osw and o_bw
            // null, so only o_fos needs closing here. Closing an already closed writer again has
            // no effect.
            if (null != o_bw) {
                try {
                    o_bw.close();
                } catch (IOException e) {
                }
            }

            if (null != o_osw) {
                try {
                    o_osw.close();
                } catch (IOException e) {
                }
            }

            if (null != o_fos) {
                try {
                    o_fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static List<String> readLines(String filePath) {
        List<String> lines = new ArrayList<String>();

        BufferedReader o_br = null;
        Reader o_fr = null;

        try {
            File file = new File(filePath);
            // A missing file throws FileNotFoundException, which is caught below, so the method
            // returns an empty list.
            o_fr = new FileReader(file);
            o_br = new BufferedReader(o_fr);

            String s;
            while ((s = o_br.readLine()) != null) {
                lines.add(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != o_br) {
                try {
                    o_br.close();
                } catch (IOException e) {
                }
            }

            if (null != o_fr) {
                try {
                    o_fr.close();
                } catch (IOException e) {
                }
            }
        }

        return lines;
    }

    public static boolean exists(String filePath) {
        File f = new File(filePath);
        // Directories and missing paths both give false.
        return f.exists() && f.isFile();
    }
}
