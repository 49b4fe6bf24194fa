import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Rewrites android.support.* references in AARs/jars to AndroidX in place, as AGP's Jetifier does.
 * Libraries that already reference AndroidX are left alone. Run: java -cp JETIFIER_CP tools/Jetify.java a.aar ...
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
        /* reversedMode */ false, /* rewritingSupportLib */ false, /* useFallbackIfTypeIsMissing */ true,
        /* allowAmbiguousPackages */ false, /* stripSignatures */ true, /* dataBindingVersion */ null,
        TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    for (String a : args) {
      File in = new File(a), out = new File(a + ".jetified");
      p.transform2(Set.of(new FileMapping(in, out)), false, true);
      if (out.exists()) {
        Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("jetified " + a);
      }
    }
  }
}
