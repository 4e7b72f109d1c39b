package workflow.common;

import java.lang.reflect.Field;
import java.util.Map;

import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.annotation.DirtiesContext.ClassMode;
import org.springframework.test.context.ContextConfiguration;

// A fresh context for each test, so that each starts with the definitions and the map the context loaded.
@ContextConfiguration(locations = { "classpath:/applicationContext-workflow.xml",
        "classpath:/applicationContext-workflow-customizations.xml",
        "classpath:/applicationContext-workflow-test.xml",
        "classpath:/applicationContext-testmail.xml" })
@DirtiesContext(classMode = ClassMode.AFTER_EACH_TEST_METHOD)
public abstract class WorkflowServiceTestsBase {

    // Puts the entries into the environment that System.getenv reads, through the map that the
    // unmodifiable view wraps.
    @SuppressWarnings("unchecked")
    protected static void setEnv(Map<String, String> env) throws Exception {
        // Entries go into the map behind the view, so they outlast this test and overwrite
        // existing keys; the fresh context per test does not undo them.
        Map<String, String> view = System.getenv();
        // If the view's class has no field of this name, this throws NoSuchFieldException.
        Field wrapped = view.getClass().getDeclaredField("m");
        wrapped.setAccessible(true);
        ((Map<String, String>) wrapped.get(view)).putAll(env);
    }
}
