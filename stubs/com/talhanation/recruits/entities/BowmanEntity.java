// Stand-in for the Recruits mod's bowman.
package com.talhanation.recruits.entities;

public class BowmanEntity extends AbstractRecruitEntity
{
}
