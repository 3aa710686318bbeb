/*
 * Every file under src/main/res/layout is inflated into a themed Robolectric activity, and each
 * failure is recorded rather than thrown. Then each generated $$ViewBinder source is matched with
 * the layouts its target receives, found by regex scans of the main Java sources. A fresh binder
 * is bound to a constructor-less instance of the target over each of those inflated layouts. All
 * failures, with their cause chains, go into one final assertion, so one broken layout or binder
 * does not hide the rest.
 */
package com.garreza.peach;

import android.app.Activity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import butterknife.ButterKnife;

import static org.junit.Assert.assertTrue;

/**
 * Every layout of res/layout inflates with the app's theme, and every {@code $$ViewBinder} finds all its views, of
 * their types, in each layout the code gives its target: the target's own setContentView / inflate(.., container)
 * / layoutId, or the layout inflated into the view handed to {@code new Target(..)} where the code creates it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LayoutsTest {
    /**
     * The layout name is captured after setContentView(, "layoutId = " or inflate(, and must be
     * followed by ")", ";" or ", container"; e.g. "inflate(R.layout.row, container" gives "row",
     * but "inflate(R.layout.row, parent" gives nothing.
     */
    private static final Pattern OWN =
            Pattern.compile("(?:setContentView\\(|layoutId = |inflate\\()R\\.layout\\.(\\w+)(?:\\)|;|, container)");
    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)");
    /**
     * These are identifier tokens starting with a lowercase letter, other than "this", taken from
     * constructor arguments as candidate variables.
     */
    private static final Pattern ARGUMENT = Pattern.compile("\\b(?!this\\b)[a-z]\\w*");

    @Test
    @SuppressWarnings("unchecked")
    public void everyLayoutInflatesAndEveryBinderFindsItsViews() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any inflation so that attribute references in layouts resolve
        // against AppTheme.
        host.setTheme(R.style.AppTheme);
        // A TreeMap keeps the sources in path order, so the binders and their failures come out in
        // a stable order.
        Map<Path, String> sources = new TreeMap<>();
        // The paths are relative, so the test must run with the module directory as its working
        // directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path p : files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                sources.put(p, new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
            }
        }
        List<String> failures = new ArrayList<>();
        for (File f : new File("src/main/res/layout").listFiles()) {
            // "main_row.xml" becomes "main_row", which must match a field of R.layout.
            String layout = f.getName().replace(".xml", "");
            try {
                inflate(host, layout);
            } catch (Throwable e) {
                failures.add(layout + ": " + cause(e));
            }
        }
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        // allocateInstance creates a target object without running any constructor, so targets
        // whose constructors need arguments can still be handed to bind.
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        int bound = 0;
        for (Path file : sources.keySet()) {
            String name = file.getFileName().toString();
            if (!name.endsWith("$$ViewBinder.java")) {
                continue;
            }
            // "MainActivity$ViewHolder$$ViewBinder.java" gives the target
            // "MainActivity$ViewHolder".
            String target = name.substring(0, name.length() - "$$ViewBinder.java".length());
            // The outer class's file is the sibling named by the text before the first "$", here
            // MainActivity.java.
            Set<String> layouts = layoutsOf(target, file.resolveSibling(target.split("\\$")[0] + ".java"), sources);
            // A directory "com/garreza/peach/ui" gives
            // "com.garreza.peach.ui.MainActivity$ViewHolder", the binary name Class.forName
            // expects.
            String cls = Paths.get("src/main/java").relativize(file.getParent()).toString().replace('/', '.')
                    + "." + target;
            // A target with no layouts is only reported; it counts as neither a binding nor a
            // failure.
            if (layouts.isEmpty()) {
                System.out.println("LayoutsTest: the code inflates no layout for " + target);
            }
            for (String layout : layouts) {
                try {
                    ButterKnife.ViewBinder<Object> binder =
                            (ButterKnife.ViewBinder<Object>) Class.forName(cls + "$$ViewBinder").newInstance();
                    // Finder.VIEW looks up views under the inflated root, so a view the binder
                    // requires that is missing or of another type makes bind throw into the
                    // failure list.
                    binder.bind(ButterKnife.Finder.VIEW, allocate.invoke(unsafe, Class.forName(cls)),
                            inflate(host, layout));
                    bound++;
                } catch (Throwable e) {
                    failures.add(layout + " / " + target + "$$ViewBinder: " + cause(e));
                }
            }
        }
        System.out.println("LayoutsTest: " + bound + " bindings checked");
        assertTrue(bound + " bindings; failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The layouts the code gives the target: its own, and those inflated into what its creators hand it. */
    private static Set<String> layoutsOf(String target, Path outer, Map<Path, String> sources) {
        Set<String> layouts = new TreeSet<>();
        // Only top-level targets take their file's own layouts; a nested holder does not inherit
        // its outer screen's setContentView.
        if (!target.contains("$") && sources.containsKey(outer)) {
            Matcher own = OWN.matcher(sources.get(outer));
            while (own.find()) {
                layouts.add(own.group(1));
            }
        }
        // The constructor is matched by simple name, after the last "$", and its arguments run up
        // to the first ");" with no ";" between. For example, "new ViewHolder(view);" captures
        // "view".
        Pattern created = Pattern.compile("new " + target.substring(target.lastIndexOf('$') + 1) + "\\(([^;]*)\\);");
        for (Map.Entry<Path, String> source : sources.entrySet()) {
            if (source.getKey().toString().endsWith("$$ViewBinder.java")) {
                continue;
            }
            String text = source.getValue();
            Matcher m = created.matcher(text);
            while (m.find()) {
                Matcher inline = LAYOUT.matcher(m.group(1));
                // A layout named directly in the arguments wins, as in new
                // Holder(inflater.inflate(R.layout.row, parent, false)).
                String found = inline.find() ? inline.group(1) : null;
                Matcher argument = ARGUMENT.matcher(m.group(1));
                // Otherwise each argument identifier is searched for an assignment, within one
                // statement, of a layout before the construction. The last such assignment found
                // is kept, so "View v = inflate(R.layout.item, ...); new Holder(v);" gives "item".
                while (found == null && argument.find()) {
                    Matcher assigned = Pattern.compile("\\b" + argument.group() + "\\s*=[^;]*?R\\.layout\\.(\\w+)")
                            .matcher(text.substring(0, m.start()));
                    while (assigned.find()) {
                        found = assigned.group(1);
                    }
                }
                // A view of the creating screen itself (e.g. its bound root): the screen's layout.
                Matcher screen = Pattern.compile("setContentView\\(R\\.layout\\.(\\w+)").matcher(text);
                // The screen's layout is used only when the arguments hold at least one lowercase
                // identifier, so "new Holder()" or "new Holder(this)" adds nothing. When it is
                // used, it is the first setContentView of the creating file.
                if (found == null && argument.reset().find() && screen.find()) {
                    found = screen.group(1);
                }
                // A construction whose layout cannot be resolved adds nothing.
                if (found != null) {
                    layouts.add(found);
                }
            }
        }
        return layouts;
    }

    private static View inflate(Activity host, String layout) throws Exception {
        // The layout name is turned into its id through the R.layout field; an unknown name throws
        // NoSuchFieldException.
        int id = R.layout.class.getField(layout).getInt(null);
        FrameLayout parent = new FrameLayout(host);
        try {
            // With a FrameLayout parent and no attaching, the root gets layout params generated
            // from the parent as in real use.
            return LayoutInflater.from(host).inflate(id, parent, false);
        } catch (InflateException e) {
            // A <merge> root cannot inflate without attaching. Only that case is retried attached,
            // and then the parent holding the merged views is returned; any other inflate error is
            // rethrown.
            if (!String.valueOf(e.getMessage()).contains("merge")) {
                throw e;
            }
            return LayoutInflater.from(host).inflate(id, parent, true);
        }
    }

    private static String cause(Throwable e) {
        StringBuilder s = new StringBuilder(e.toString());
        // The chain is printed as "A <- B <- C" and stops at a null cause or a throwable that
        // names itself as its cause.
        for (Throwable c = e.getCause(); c != null && c != c.getCause(); c = c.getCause()) {
            s.append(" <- ").append(c);
        }
        return s.toString();
    }
}
