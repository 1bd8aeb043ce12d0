/*
 * Checks that a script with accessibility on can read LTitledSeparator's hLabel, that the active
 * ReflectManager is loaded from a class directory, and that setAccessible refuses anything not an
 * AccessibleObject.
 */
package bsh.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import bsh.Interpreter;
import bsh.ReflectManager;

public class ReflectManagerImplTest {
	@Test
	public void ScriptsWithAccessibilityUseTheProjectsReflectManager() throws Exception {
		Interpreter I = new Interpreter();

		I.eval("setAccessibility(true); Caption = new SJT.LTitledSeparator(\"Title\").hLabel.getText();");

		assertEquals("Title", I.get("Caption"));
		assertTrue(new File(ReflectManager.getReflectManager().getClass().getProtectionDomain()
				.getCodeSource().getLocation().toURI()).isDirectory());
		assertFalse(new ReflectManagerImpl().setAccessible("not an AccessibleObject"));
	}
}
