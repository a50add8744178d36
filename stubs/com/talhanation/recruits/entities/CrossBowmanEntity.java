// Stand-in for the Recruits mod's crossbowman.
package com.talhanation.recruits.entities;

public class CrossBowmanEntity extends AbstractRecruitEntity
{
}
