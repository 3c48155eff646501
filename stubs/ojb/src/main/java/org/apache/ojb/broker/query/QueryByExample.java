/*
 * Stand-in for OJB's QueryByExample as it was before OJB 1.0: a query for the objects of the
 * example's class whose fields equal the example's non-null fields. No served OJB has it; OJB
 * 1.0.4's QueryByCriteria(Object) builds that query and does the work.
 */
package org.apache.ojb.broker.query;

public class QueryByExample extends QueryByCriteria
{
    public QueryByExample(Object example)
    {
        super(example);
    }
}
