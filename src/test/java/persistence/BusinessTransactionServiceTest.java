/*
 * Loads the workflow contexts with the test and mail settings and checks that locating an absent
 * id fails with the checked exception.
 */
package persistence;

import com.citrix.cpbm.core.workflow.service.BusinessTransactionService;
import com.citrix.cpbm.core.workflow.service.NoSuchBusinessTransactionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:/applicationContext-workflow.xml",
        "classpath:/applicationContext-workflow-customizations.xml",
        "classpath:/applicationContext-workflow-test.xml",
        "classpath:/applicationContext-testmail.xml" })
public class BusinessTransactionServiceTest {
    // Injected by the Spring runner from the configured contexts.
    @Autowired
    private BusinessTransactionService businessTransactionService;

    @Test(expected = NoSuchBusinessTransactionException.class)
    public void testLocateUnknownId() throws Exception {
        // Passes only while the test database holds no business transaction with id 1, since only
        // a missing row makes locate throw.
        businessTransactionService.locate(1L);
    }
}
