/*
 * Empty PABException subtype with no extra members, told apart by class.
 */
package net.cp.pabserver;

public class PABCategoryInvalidException extends PABException
{
}
