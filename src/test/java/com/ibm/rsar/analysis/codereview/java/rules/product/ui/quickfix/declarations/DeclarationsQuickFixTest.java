/*
 * Runs each declarations quick fix end to end on a small Java source and checks the exact text
 * that comes back. Each test names the fixed text, and the helper passes the offset and length of
 * its first occurrence, with the quick fix's simple class name, to QuickFixExample.fix. That
 * method parses the source, finds the node over that range, applies the fix's edit to a document
 * and returns the document's text. The expected strings record the exact whitespace that the fixes
 * leave, such as added indentation, doubled spaces where a modifier went, and initializers
 * reprinted without spaces.
 */
package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.QuickFixExample;

import org.junit.jupiter.api.Test;

/**
 * Runs each quick fix through the example's host method, as the framework runs it.
 */
class DeclarationsQuickFixTest {

	/**
	 * Opens a class that extends junit.framework.TestCase but does not close it, so callers append
	 * the members and the final brace.
	 */
	private static final String TEST_CASE = "class T extends junit.framework.TestCase {\n"; //$NON-NLS-1$

	// Fixes the source with the quick fix, flagging the first occurrence of the flagged text
	private static String fix(String quickFix, String source, String flagged) throws Exception {
		// Uses the first occurrence of the flagged text, so each test chooses text whose first
		// match is the intended node. In the tearDown test, "tearDown" first appears at the method
		// name because TEST_CASE does not contain it.
		return QuickFixExample.fix(source, source.indexOf(flagged), flagged.length(), quickFix);
	}

	// Wraps the members in a class A
	private static String inClass(String members) {
		// Both the expected text and the input use this wrapper, so a test compares only the
		// change inside the class body.
		return "class A {\n" + members + "}\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void tearDownGetsSuperCall() throws Exception {
		String source = TEST_CASE + "\tprotected void tearDown() throws Exception {\n\t\tdone();\n\t}\n}\n"; //$NON-NLS-1$
		// The super call becomes the first statement, and every line after it, including the
		// closing brace, gains one more tab; the expected text pins that reindentation.
		assertEquals(TEST_CASE + "\tprotected void tearDown() throws Exception {\n\t\tsuper.tearDown();\n\t\t\tdone();\n\t\t}\n}\n", //$NON-NLS-1$
				fix("AlwaysCallSuperTeardownInTeardownFromJunitTestsQuickFix", source, "tearDown")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void setUpGetsSuperCall() throws Exception {
		String source = TEST_CASE + "\tprotected void setUp() throws Exception {\n\t\tinit();\n\t}\n}\n"; //$NON-NLS-1$
		// Same shape as the tearDown case: super.setUp() goes first and the later lines are
		// indented one tab deeper.
		assertEquals(TEST_CASE + "\tprotected void setUp() throws Exception {\n\t\tsuper.setUp();\n\t\t\tinit();\n\t\t}\n}\n", //$NON-NLS-1$
				fix("AlwaysCallSupersetupInSetupFromJunitTestsQuickFix", source, "setUp")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void localVariableBecomesFinal() throws Exception {
		// "x" first appears at the variable name, because neither "class A {" nor "void m() {"
		// contains an x.
		assertEquals(inClass("\tvoid m() {\n\t\tfinal int x = 5;\n\t}\n"), //$NON-NLS-1$
				fix("AlwaysDeclareConstantLocalVariableFinallQuickFix", inClass("\tvoid m() {\n\t\tint x = 5;\n\t}\n"), "x")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void arrayTypedLocalBecomesFinal() throws Exception {
		// The array type and the brace initializer are kept; final goes before the type.
		assertEquals(inClass("\tvoid m() {\n\t\tfinal int[] values = {1, 2};\n\t}\n"), //$NON-NLS-1$
				fix("AlwaysDeclareConstantLocalVariableFinallQuickFix", inClass("\tvoid m() {\n\t\tint[] values = {1, 2};\n\t}\n"), "values")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void everyParameterBecomesFinal() throws Exception {
		// Flagging the method name "m" marks every parameter final; the first "m" is the method
		// name, because "void" contains none.
		assertEquals(inClass("\tvoid m(final int a, final String b) {}\n"), //$NON-NLS-1$
				fix("AlwaysDeclareMethodParameterFinalQuickFix", inClass("\tvoid m(int a, String b) {}\n"), "m")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// A parameter that is already final does not get a second final, so the result matches the
		// case above.
		assertEquals(inClass("\tvoid m(final int a, final String b) {}\n"), //$NON-NLS-1$
				fix("AlwaysDeclareMethodParameterFinalQuickFix", inClass("\tvoid m(final int a, String b) {}\n"), "m")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void longSuffixBecomesCapital() throws Exception {
		// The flagged node is the literal itself, and only its suffix changes, from 10l to 10L.
		assertEquals(inClass("\tlong big = 10L;\n"), //$NON-NLS-1$
				fix("AlwaysPostfixCapitalLForLongConstantsQuickFix", inClass("\tlong big = 10l;\n"), "10l")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void finalIsRemovedFromPrivateMethod() throws Exception {
		// Only the keyword is removed, so the two spaces around it remain in the expected text.
		assertEquals(inClass("\tprivate  void m() {}\n"), //$NON-NLS-1$
				fix("AvoidDeclaringPrivateMethodsFinalQuickFix", inClass("\tprivate final void m() {}\n"), "m")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void finalIsRemovedFromStaticMethod() throws Exception {
		assertEquals(inClass("\tstatic  void m() {}\n"), //$NON-NLS-1$
				fix("AvoidDeclaringStaticMethodsFinalQuickFix", inClass("\tstatic final void m() {}\n"), "m")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void unusedFieldIsRemoved() throws Exception {
		// The flagged range is the whole declaration with its initializer, and the field's line
		// goes with it.
		assertEquals(inClass("\tint used;\n"), //$NON-NLS-1$
				fix("AvoidDeclaringUnusedFieldQuickFix", inClass("\tprivate int unused = 3;\n\tint used;\n"), "private int unused = 3;")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void unusedVariableIsRemoved() throws Exception {
		// The unused y is removed with its line, and x stays as written.
		assertEquals(inClass("\tvoid m() {\n\t\tint x = 1;\n\t}\n"), //$NON-NLS-1$
				fix("AvoidDeclaringUnusedVariableQuickFix", inClass("\tvoid m() {\n\t\tint y = 2;\n\t\tint x = 1;\n\t}\n"), "y")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// In a declaration with two fragments, only y and its comma go, and the shared "int"
		// stays.
		assertEquals(inClass("\tint m() {\n\t\tint x = 1;\n\t\treturn x;\n\t}\n"), //$NON-NLS-1$
				fix("AvoidDeclaringUnusedVariableQuickFix", inClass("\tint m() {\n\t\tint x = 1, y = 2;\n\t\treturn x;\n\t}\n"), "y")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void unusedPrivateMethodIsRemoved() throws Exception {
		assertEquals(inClass("\tvoid used() {}\n"), //$NON-NLS-1$
				fix("AvoidUnusedPrivateMethodsQuickFix", inClass("\tprivate void unused() {}\n\tvoid used() {}\n"), "unused")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void staticAndFinalAreRemovedFromArrayField() throws Exception {
		// Both static and final go, leaving three spaces between public and int.
		assertEquals(inClass("\tpublic   int[] VALUES = {1};\n"), //$NON-NLS-1$
				fix("AvoidUsingPublicStaticFinalArrayFieldQuickFix", inClass("\tpublic static final int[] VALUES = {1};\n"), "public static final int[] VALUES = {1};")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void classBecomesFinalWithNoOneOrTwoModifiers() throws Exception {
		// With no modifiers, final is placed first, and the comment inside the body survives.
		assertEquals("final class Foo {\n\t// kept\n}\n", fix("DeclareClassAsFinalQuickFix", "class Foo {\n\t// kept\n}\n", "Foo")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// abstract cannot stand with final, so it is replaced rather than kept.
		assertEquals("final class Foo {}\n", fix("DeclareClassAsFinalQuickFix", "abstract class Foo {}\n", "Foo")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The annotation and public stay in place, and final goes after public.
		assertEquals("@Deprecated public final class Foo {}\n", fix("DeclareClassAsFinalQuickFix", "@Deprecated public class Foo {}\n", "Foo")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals("public final class Foo {}\n", fix("DeclareClassAsFinalQuickFix", "public class Foo {}\n", "Foo")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals("public final class Foo {}\n", fix("DeclareClassAsFinalQuickFix", "public abstract class Foo {}\n", "Foo")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// For a nested class, final goes after static.
		assertEquals(inClass("\tpublic static final class Inner {}\n"), fix("DeclareClassAsFinalQuickFix", inClass("\tpublic static class Inner {}\n"), "Inner")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Test
	void abstractClassBecomesInterface() throws Exception {
		// abstract class becomes interface, and static final is dropped from the field while
		// public and the comment stay.
		assertEquals("public interface Foo {\n\t// kept\n\tpublic int A = 1;\n}\n", //$NON-NLS-1$
				fix("DeclareClassAsInterfaceQuickFix", "public abstract class Foo {\n\t// kept\n\tpublic static final int A = 1;\n}\n", "Foo")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void innerClassBecomesPrivateOnlyFromPublicOrProtected() throws Exception {
		// Only public or protected becomes private; the package-private cases below come back
		// unchanged.
		assertEquals(inClass("\tprivate static class Inner {}\n"), fix("DeclareInnerClassPrivateQuickFix", inClass("\tpublic static class Inner {}\n"), "Inner")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(inClass("\tprivate class Inner {}\n"), fix("DeclareInnerClassPrivateQuickFix", inClass("\tprotected class Inner {}\n"), "Inner")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(inClass("\tstatic class Inner {}\n"), fix("DeclareInnerClassPrivateQuickFix", inClass("\tstatic class Inner {}\n"), "Inner")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(inClass("\tclass Inner {}\n"), fix("DeclareInnerClassPrivateQuickFix", inClass("\tclass Inner {}\n"), "Inner")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The annotation is kept in front of the new private.
		assertEquals(inClass("\t@Deprecated private class Inner {}\n"), fix("DeclareInnerClassPrivateQuickFix", inClass("\t@Deprecated public class Inner {}\n"), "Inner")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Test
	void privateConstantFieldBecomesFinal() throws Exception {
		// The initializer is reprinted, so "MAX = 5" comes back as "MAX=5".
		assertEquals(inClass("\tprivate static final int MAX=5;\n"), //$NON-NLS-1$
				fix("DeclarePrivateConstantFieldAsFinalQuickFix", inClass("\tprivate static int MAX = 5;\n"), "MAX")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void upperCaseFieldBecomesFinal() throws Exception {
		assertEquals(inClass("\tstatic final String NAME=\"n\";\n"), //$NON-NLS-1$
				fix("DeclareUpperCaseFieldAsFinalQuickFix", inClass("\tstatic String NAME = \"n\";\n"), "static String NAME = \"n\";")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(inClass("\t/** \n\t * Maximum points. \n\t */\n\tstatic final int MAX=5;\n"), //$NON-NLS-1$
				fix("DeclareUpperCaseFieldAsFinalQuickFix", inClass("\t/** Maximum points. */\n\tstatic int MAX = 5;\n"), "/** Maximum points. */\n\tstatic int MAX = 5;")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void unnecessaryOverrideIsRemoved() throws Exception {
		// "toString" first matches the method name, and the whole method is removed, leaving only
		// the field.
		assertEquals(inClass("\tint x;\n"), //$NON-NLS-1$
				fix("NeverHaveUnnecessaryOverrideMethodsQuickFix", inClass("\tint x;\n\tpublic String toString() {\n\t\treturn super.toString();\n\t}\n"), "toString")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void booleanObjectBecomesLiteral() throws Exception {
		// The boxed construction becomes the bare literal, with the declared type Boolean kept.
		assertEquals(inClass("\tBoolean b = true;\n"), //$NON-NLS-1$
				fix("RuleDeclarationsBooleanObjectQuickFix", inClass("\tBoolean b = new Boolean(true);\n"), "new Boolean(true)")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void booleanObjectFromStringBecomesItsValue() throws Exception {
		// These results match how Boolean(String) reads its argument: "true" in any case gives
		// true, and any other text gives false.
		assertEquals(inClass("\tBoolean b = true;\n"), //$NON-NLS-1$
				fix("RuleDeclarationsBooleanObjectQuickFix", inClass("\tBoolean b = new Boolean(\"TRUE\");\n"), "new Boolean(\"TRUE\")")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(inClass("\tBoolean b = false;\n"), //$NON-NLS-1$
				fix("RuleDeclarationsBooleanObjectQuickFix", inClass("\tBoolean b = new Boolean(\"no\");\n"), "new Boolean(\"no\")")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void hashcodeIsRenamed() throws Exception {
		assertEquals(inClass("\tpublic int hashCode() { return 1; }\n"), //$NON-NLS-1$
				fix("RuleHashCodeMethodNameQuickFix", inClass("\tpublic int hashcode() { return 1; }\n"), "hashcode")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void toStringIsRenamed() throws Exception {
		assertEquals(inClass("\tpublic String toString() { return \"\"; }\n"), //$NON-NLS-1$
				fix("RuleToStringMethodNameQuickFix", inClass("\tpublic String ToString() { return \"\"; }\n"), "ToString")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void nodeOfTheWrongKindLeavesTheDocumentUnchanged() throws Exception {
		// Each assertion below flags a node of a kind its fix does not handle, and expects the
		// source back character for character.
		String source = inClass("\tlong big = 10l;\n\tint x;\n\tvoid setUp() { new Boolean(true); }\n"); //$NON-NLS-1$
		// The hashCode rename fix is given a number literal instead of a method name.
		assertEquals(source, fix("RuleHashCodeMethodNameQuickFix", source, "10l")); //$NON-NLS-1$ //$NON-NLS-2$
		// "big" first matches the field name, not the literal that the fix expects.
		assertEquals(source, fix("AlwaysPostfixCapitalLForLongConstantsQuickFix", source, "big")); //$NON-NLS-1$ //$NON-NLS-2$
		// The only "true" is the literal inside the construction, not the whole new Boolean(true)
		// expression.
		assertEquals(source, fix("RuleDeclarationsBooleanObjectQuickFix", source, "true")); //$NON-NLS-1$ //$NON-NLS-2$
		// The first "x" is the lower-case field x.
		assertEquals(source, fix("DeclareUpperCaseFieldAsFinalQuickFix", source, "x")); //$NON-NLS-1$ //$NON-NLS-2$
		// The setUp fix is given an expression, and the class does not extend TestCase.
		assertEquals(source, fix("AlwaysCallSupersetupInSetupFromJunitTestsQuickFix", source, "new Boolean(true)")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
