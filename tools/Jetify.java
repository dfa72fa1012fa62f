/*
 * Walks the directory given as the first argument, reads every .class file under it and passes its
 * bytes to rewrite, which copies the constant pool entry by entry and sends each Utf8 string
 * through map. Only files where some string changed are written back, in place; the rest stay
 * untouched. A count of the files changed is printed at the end.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Moves the class files of an AAR built against the old support library onto AndroidX, as the
 * Android Gradle plugin's jetifier does: every constant-pool name (class names and descriptors)
 * under android/support/ that the table below knows is rewritten to its AndroidX name.
 * refresh-layout-kernel (SmartRefreshLayout) is published this way.
 *
 * Usage: java Jetify.java <classes dir>
 */
public class Jetify {
    /**
     * The pairs are applied in this order, so each class entry must stay above its package prefix:
     * with "android/support/v4/view/" first, ViewPager would become androidx/core/view/ViewPager.
     */
    private static final String[][] MAP = {
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
            {"android/support/v4/app/ListFragment", "androidx/fragment/app/ListFragment"},
            {"android/support/v4/app/", "androidx/core/app/"},
    };

    public static void main(String[] args) throws IOException {
        List<Path> files;
        // The list is fully collected and the walk stream closed before any file is rewritten.
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException here.
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int changed = 0;
        for (Path p : files) {
            byte[] in = Files.readAllBytes(p);
            byte[] out = rewrite(in);
            // A null from rewrite means no name changed, so the file is not written at all.
            if (out != null) {
                Files.write(p, out);
                changed++;
            }
        }
        System.out.println("Jetify: " + changed + " of " + files.size() + " classes moved to AndroidX in " + args[0]);
    }

    /** The class file with its names rewritten, or null when none needed it. */
    private static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        // The extra 256 bytes leave room for AndroidX names, which are mostly longer than the old
        // ones.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt()); // magic
        out.writeInt(in.readInt()); // minor, major
        // constant_pool_count is one more than the number of slots, and slots are numbered from 1,
        // so the loop runs from 1 to count - 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: // Utf8
                    // readUTF and writeUTF use the same 2-byte length and modified UTF-8 as a
                    // class file's Utf8 entry, so unchanged strings come back byte for byte.
                    String s = in.readUTF();
                    String t = map(s);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                    break;
                case 5: case 6: // Long, Double take two slots
                    // A Long or Double fills two slots, so the next index is skipped.
                    i++;
                    copy(in, out, 8);
                    break;
                // These are Integer, Float, the three member refs, NameAndType, Dynamic and
                // InvokeDynamic, each with 4 bytes after the tag.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    copy(in, out, 4);
                    break;
                // MethodHandle: a 1-byte kind and a 2-byte index.
                case 15:
                    copy(in, out, 3);
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    copy(in, out, 2);
                    break;
                default:
                    // Without a known tag, the entry's length is unknown, so copying cannot go on.
                    throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        // The rest of the class refers to constants by index. Entries keep their order and count,
        // so it is copied unchanged. On a ByteArrayInputStream, available() is exactly the number
        // of bytes left.
        copy(in, out, in.available());
        return buf.toByteArray();
    }

    private static String map(String s) {
        if (!s.contains("android/support/")) {
            return s;
        }
        for (String[] m : MAP) {
            // replace changes every occurrence inside the string. For example,
            // "(Landroid/support/v4/view/ViewPager;)V" becomes
            // "(Landroidx/viewpager/widget/ViewPager;)V".
            s = s.replace(m[0], m[1]);
        }
        return s;
    }

    private static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] b = new byte[n];
        in.readFully(b);
        out.write(b);
    }
}
