/*
 * Builds the workflow Spring context, asks the definition DAO for the named workflow and the match
 * DAO for matches of the given type, prints both, then closes the context.
 */
package example;

import com.citrix.cpbm.workflow.model.ActivityDefinition;
import com.citrix.cpbm.workflow.model.BucketDefinition;
import com.citrix.cpbm.workflow.model.WorkflowDefinition;
import com.citrix.cpbm.workflow.persistence.MatchDAO;
import com.citrix.cpbm.workflow.persistence.WorkflowDefinitionDAO;

import org.springframework.context.support.ClassPathXmlApplicationContext;

// Prints a workflow's buckets and activities, and how many matches a transaction type has.
// Arguments: a workflow name and a transaction type.
public class ShowWorkflow {
    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext-workflow.xml",
                "applicationContext-workflow-customizations.xml", "applicationContext-workflow-test.xml");
        try {
            // Both arguments are required, or an ArrayIndexOutOfBoundsException is thrown, and
            // getBean needs exactly one bean of each DAO type.
            WorkflowDefinition workflow = context.getBean(WorkflowDefinitionDAO.class).findByName(args[0]);
            if (workflow == null) {
                System.out.println("No workflow is named " + args[0]);
            } else {
                for (BucketDefinition bucket : workflow.getBucketDefinitions()) {
                    // A bucket with order 1 named Review prints as "1. Review", with its
                    // activities indented beneath it.
                    System.out.println(bucket.getOrder() + ". " + bucket.getName());
                    for (ActivityDefinition activity : bucket.getActivityDefinitions()) {
                        System.out.println("   " + activity.getName() + " (ref " + activity.getClassRef() + ")");
                    }
                }
            }
            // Runs even when the workflow is not found.
            int matches = context.getBean(MatchDAO.class).findAllByType(args[1]).size();
            System.out.println(args[1] + ": " + matches + " matches in the transaction-workflow map");
        } finally {
            // Closing in finally shuts the context down even when a lookup throws.
            context.close();
        }
    }
}
