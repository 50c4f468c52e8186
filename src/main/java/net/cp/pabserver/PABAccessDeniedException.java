/*
 * Empty PABException subtype with no fields, caught or told apart by type alone.
 */
package net.cp.pabserver;

public class PABAccessDeniedException extends PABException
{
}
