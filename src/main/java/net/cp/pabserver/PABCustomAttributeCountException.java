/*
 * Empty PABException subtype with no members, caught by its type.
 */
package net.cp.pabserver;

public class PABCustomAttributeCountException extends PABException
{
}
